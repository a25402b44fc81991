/*
 * Builds a list of Tips from an XML string. Each "tips" element opens a new item, and the text of
 * its description, image, title and id children is copied into that item. Between pull events,
 * insideDataItemTag and currentTagName remember whether text belongs to an open item and which
 * field. Any exception gives null.
 */
package com.valsatix.construction.Xmlparser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TipsXmlPullParser {
	
	public static List<Tips> parseFeed(String xml) {
		Tips item = null;
		List<Tips> allItems = null;
		try {

			boolean insideDataItemTag = false;
			String currentTagName = "";

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xml));

			int eventType = parser.getEventType();
			// Created only after the parser is set up, but the catch path returns null either way,
			// so where it is created does not change the result.
			allItems = new ArrayList<Tips>();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				
				
				case XmlPullParser.START_TAG:
					currentTagName = parser.getName();

					if (currentTagName.equals("tips")) {
						
						insideDataItemTag = true;
						item = new Tips();

						allItems.add(item);
					}

					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("tips")) {
						insideDataItemTag = false;
					}

					// Without this reset, whitespace between </title> and the next tag would
					// overwrite the title.
					currentTagName = "";

					break;

				case XmlPullParser.TEXT:
					if (insideDataItemTag) {

						if (item == null)
							break;

						switch (currentTagName) {
						case "description":
							item.setDescription(parser.getText());
							break;
						case "image":
							// The image tag's text is kept as the item's photo value.
							item.setPhoto(parser.getText());
							break;
						case "title":
							item.setTitle(parser.getText());
							break;
						case "id":
							// A non-integer id such as "12a" throws, and the whole result becomes
							// null.
							item.setId(Integer.parseInt(parser.getText()));
							System.out.println(item.getId());
						}

					}
					break;

				default:
					break;
				}
				eventType = parser.next();
			}

			return allItems;
		} catch (Exception e) {
			System.out.println("EXCEPTION CAUGHT IN PARSING");
			e.printStackTrace();
		}

		return null;
	}

}
