/*
 * Walks an XML string event by event with a pull parser. It makes a Dates object at each "date"
 * start tag and fills it from the text of its tablename, lastupdate and id children. Two locals
 * carry state between events: insideDataItemTag limits text handling to the inside of a date
 * element, and currentTagName records which field the next text belongs to.
 */
package com.valsatix.construction.Xmlparser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

// parses the "date" entries of an xml feed; returns null if parsing fails
public class DatesXmlPullParser {
	
	public static List<Dates> parseFeed(String xml) {
		Dates item = null;

		List<Dates> allItems = new ArrayList<Dates>();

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

					if (currentTagName.equals("date")) {
						
						insideDataItemTag = true;
						item = new Dates();

						// The item is added at its start tag and filled later through the same
						// reference, so a date element with no known children still yields an
						// empty Dates entry.
						allItems.add(item);
					}

					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("date")) {
						insideDataItemTag = false;
					}

					// Clearing the tag name on every end tag matters. For example, the newline
					// after </tablename> arrives as a TEXT event; without this it would overwrite
					// tablename with whitespace.
					currentTagName = "";

					break;

				case XmlPullParser.TEXT:
					if (insideDataItemTag) {

						if (item == null)
							break;

						switch (currentTagName) {
						case "tablename":
							item.setTablename(parser.getText());
							System.out.println(item.getTablename());
							break;
						case "lastupdate":
							item.setLastupdate(parser.getText());
							System.out.println(item.getLastupdate());
							break;
						case "id":
							// Integer.parseInt rejects text such as " 7" or an empty id, and the
							// exception ends the whole parse with a null result.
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
			System.out.println("Successfull Parsing Dates.php PARSING");
			return allItems;
		} catch (Exception e) {
			System.out.println("EXCEPTION CAUGHT IN Dates.php PARSING");
			e.printStackTrace();
		}

		// Reached only through the catch, so callers get either a full list or null.
		return null;

	}

}
