/*
 * Supplies the first page's category rows from parallel static arrays, where position i pairs
 * names[i] with images[i] and the asset filenames[i] + ".xml". getView builds each row with the
 * category title, a lower-cased "Click to enjoy" line and its image. parseAllFiles reads every
 * listed asset in turn into the employees field, with each parse replacing the previous list.
 */
package com.eltavia.qoutes2016;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FirstPageRowAdapter extends ArrayAdapter<String>{

/**
 * names, filenames and images each hold 10 entries; getView indexes images by row position, so the
 * adapter's array must not have more rows than images.
 */
public static String[] names = {"Self Motivation Quotes", "Inspirational Life Quotes", "Inspirational Quotes", "Positive Quotes",
"Positive Thinking Quotes", "Wisdom Inspirational", "Attitude Quotes", "Uplifting Quotes", "Encouragement Quotes", "Motivational Quotes"};
public static String[] explain = {"click for relationship statuses","click for romantic statuses","click for kiss statuses","click for flirt statuses",
	"click for trust statuses","click for birthday statuses","click for anniversary statuses","click for  crush statuses","click for crazy statuses",
	"click for funny statuses","click for good morning statuses","click for good night statuses"};

public static final String[] filenames = {"one","two","three","four","five","six","seven","eight","nine","ten"};
public static int[] images = {R.drawable.one,R.drawable.two,R.drawable.three,R.drawable.four,R.drawable.five,R.drawable.six,R.drawable.seven,R.drawable.eight
,R.drawable.nine,R.drawable.ten};

public Integer[] numbers = new Integer[]{};
	List<Employee> employees;

public FirstPageRowAdapter(Context context, String[] names){

		super(context,R.layout.custom_firstpage_row,names);

}


	@Override
public View getView(int position, View convertView, ViewGroup parent){

	// A new row is inflated on each call; convertView is not reused.
	View customview = LayoutInflater.from(getContext()).inflate(R.layout.custom_firstpage_row,parent,false);

	final String singlename = getItem(position);

	TextView textView = customview.findViewById(R.id.textView);
	TextView smallView = customview.findViewById(R.id.smalltextview);
	ImageView imageView = customview.findViewById(R.id.imageView);
	textView.setText(singlename);
	// For example, "Positive Quotes" gives "Click to enjoy positive quotes".
	smallView.setText("Click to enjoy "+singlename.toLowerCase());
	imageView.setImageResource(images[position]);

	return customview;
	}

	/**
	 * After the loop, employees holds only the last file that parsed, which is "ten.xml" if it
	 * opened; a file that fails to open prints its stack trace and the loop moves on.
	 */
	public void parseAllFiles(){

		for(int i=0; i< filenames.length; i++){
			XmlPullParserHandler xmlPullParserHandler = new XmlPullParserHandler();

		InputStream inputStream =null;
		try {
			// i = 0 opens "one.xml".
			inputStream = getContext().getAssets().open(filenames[i]+".xml");
			employees = xmlPullParserHandler.parse(inputStream);

		}catch (IOException e) {
			e.printStackTrace();
		}

		}}


}
