/*
 * Parses an XML string into Picture objects, starting one at each "pictures" start tag. It stores
 * the text of its image and id children and tracks the current element with a flag and the last
 * tag name. Unlike the sibling parsers, the method never returns null: a failure partway returns
 * the items collected up to that point.
 */
package com.valsatix.construction.Xmlparser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * this class is used to parse a xml and get values
 *
 */
public class PictureXmlPullParser {
	
	public static List<Picture> parseFeed(String xml) {
		Picture item = null;

		List<Picture> allItems = new ArrayList<>();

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

					// The item goes into the list at once, so fields set later reach the list
					// entry through the shared reference.
					if (currentTagName.equals("pictures")) {
						
						insideDataItemTag = true;
						item = new Picture();

						allItems.add(item);
					}

					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("pictures")) {
						insideDataItemTag = false;
					}

					// Clearing here keeps newline text after </image> from replacing the photo
					// value.
					currentTagName = "";

					break;

				case XmlPullParser.TEXT:
					if (insideDataItemTag) {

						if (item == null)
							break;

						switch (currentTagName) {
						case "image":
							// The text of the "image" tag is stored as the photo value.
							item.setPhoto(parser.getText());
							System.out.println(item.getPhoto());
							break;
						case "id":
							// A non-numeric id throws here. The entries before it stay in the
							// returned list, and this one keeps whatever fields it already had.
							item.setId(Integer.parseInt(parser.getText()));
							System.out.println(item.getId());
							break;
						}
					}
					break;

				default:
					break;
				}
				eventType = parser.next();
			}
			System.out.println("Success PARSING in picture Activity");
			return allItems;
		} catch (Exception e) {
			System.out.println("EXCEPTION CAUGHT IN PARSING");
			e.printStackTrace();
		}

		// on failure the items parsed so far are returned
		return allItems;
	}

}
