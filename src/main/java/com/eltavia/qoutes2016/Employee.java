/*
 * An immutable pair of strings, filled by XmlPullParserHandler from one quote element and read
 * back by the screens through its two getters.
 */
package com.eltavia.qoutes2016;

/** One quote of a category file: title is its author and description the quote itself. */
public class Employee {
    private String title, description;

    public Employee(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
