package com.valsatix.construction.Xmlparser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TricksXmlPullParser {
	
	/**
	 * Each "tricks" element becomes one Tricks item; these supply the extras that the detail
	 * screen reads.
	 */
	public static List<Tricks> parseFeed(String waterCorpStr) {
		Tricks water = null;

		List<Tricks> allItems = new ArrayList<Tricks>();

		try {

			boolean insideDataItemTag = false;
			String currentTagName = "";

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(waterCorpStr));

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				
				
				case XmlPullParser.START_TAG:
					currentTagName = parser.getName();

					if (currentTagName.equals("tricks")) {
						
						insideDataItemTag = true;
						water = new Tricks();

						allItems.add(water);
					}

					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("tricks")) {
						insideDataItemTag = false;
					}

					// Clearing the tag name stops text after a closing tag from overwriting a
					// field.
					currentTagName = "";

					break;

				case XmlPullParser.TEXT:
					if (insideDataItemTag) {

						if (water == null)
							break;

						switch (currentTagName) {
						case "description":
							water.setDescription(parser.getText());
							break;
						case "image":
							water.setPhoto(parser.getText());
							break;
						case "title":
							water.setTitle(parser.getText());
							break;
						case "id":
							// A non-numeric id throws, and the method then returns null instead of
							// a partial list.
							water.setId(Integer.parseInt(parser.getText()));
							System.out.println(water.getId());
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
