/*
 * Walks the parser's events until END_DOCUMENT. For each start tag named quote, it builds an
 * Employee from the tag's title attribute and the element's text, keeping the order of the
 * document. All other tags are passed over. The stream is closed on every exit, including failure.
 */
package com.eltavia.qoutes2016;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads a category file: one Employee per <quote title="author">quote</quote> element. */
public class XmlPullParserHandler {

    /** Closes the stream. Malformed XML is reported as an IOException, which the callers catch. */
    public List<Employee> parse(InputStream inputStream) throws IOException {
        List<Employee> employees = new ArrayList<Employee>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser work out the encoding from the input itself.
            parser.setInput(inputStream, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("quote")) {
                    // A quote element without a title attribute gives a null title.
                    String title = parser.getAttributeValue(null, "title");
                    // nextText reads the text up to the matching end tag and leaves the parser on
                    // that end tag. It throws XmlPullParserException if the element holds a child
                    // tag.
                    employees.add(new Employee(title, parser.nextText()));
                }
            }
        } catch (XmlPullParserException e) {
            // Wrapping the exception means callers handle only IOException. The quotes parsed so
            // far are dropped.
            throw new IOException(e);
        } finally {
            inputStream.close();
        }
        return employees;
    }
}
