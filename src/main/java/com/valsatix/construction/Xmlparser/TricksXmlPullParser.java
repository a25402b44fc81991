/*
 * Converts an XML string into Tricks objects, one per "tricks" element. Each is filled from the
 * text of its description, image, title and id children. Text is applied only while inside an open
 * element and right after a known start tag. Both conditions are tracked in locals that each pull
 * event updates. A parse error or bad id makes the method return null.
 */
package com.valsatix.construction.Xmlparser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TricksXmlPullParser {
	
	public static List<Tricks> parseFeed(String xml) {
		Tricks item = null;

		List<Tricks> allItems = new ArrayList<Tricks>();

		try {

			boolean insideDataItemTag = false;
			String currentTagName = "";

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xml));

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				
				
				case XmlPullParser.START_TAG:
					currentTagName = parser.getName();

					if (currentTagName.equals("tricks")) {
						
						insideDataItemTag = true;
						item = new Tricks();

						// Added before its fields are read, so the finished list holds items in
						// document order.
						allItems.add(item);
					}

					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("tricks")) {
						insideDataItemTag = false;
					}

					// Cleared on any end tag so whitespace text between child elements is ignored
					// rather than stored.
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
							// The image tag's text becomes the photo value.
							item.setPhoto(parser.getText());
							break;
						case "title":
							item.setTitle(parser.getText());
							break;
						case "id":
							// parseInt throws on non-digit text, so one malformed id loses every
							// item in the feed.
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
