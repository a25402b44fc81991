/*
 * Turns an XML string into People objects, one per "departments" element. Fields are filled from
 * the text of the known child tags seen between its start and end tags. insideDataItemTag and
 * currentTagName carry that context from one pull event to the next. Any exception, including a
 * non-numeric id, makes the method return null instead of a partial list.
 */
package com.valsatix.construction.Xmlparser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PeopleXmlPullParser {
	
	public static List<People> parseFeed(String xml) {
		People item = null;

		List<People> allItems = new ArrayList<>();

		try {

			boolean insideDataItemTag = false;
			String currentTagName = "";

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespace awareness on, getName returns the local name, so a prefixed tag like
			// x:departments still matches "departments".
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xml));

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				
				
				case XmlPullParser.START_TAG:
					currentTagName = parser.getName();

					if (currentTagName.equals("departments")) {
						
						insideDataItemTag = true;
						item = new People();

						allItems.add(item);
					}

					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("departments")) {
						insideDataItemTag = false;
					}

					// Reset on every end tag so whitespace text between siblings is not stored in
					// the field that just closed.
					currentTagName = "";

					break;

				case XmlPullParser.TEXT:
					if (insideDataItemTag) {

						if (item == null)
							break;

						switch (currentTagName) {
						case "countryname":
							// Only countryname is trimmed; the other fields keep any surrounding
							// spaces or newlines from the feed.
							item.setCountryname(parser.getText().trim());
							break;
						case "deptno":
							item.setDeptno(parser.getText());
							break;
						case "address":
							item.setAddress(parser.getText());
							break;
						case "inspecthotline":
							item.setInspecthotline(parser.getText());
							break;
						case "state_code":
							item.setState_code(parser.getText());
							break;
						case "id":
							// parseInt throws on surrounding whitespace or empty text, which
							// discards every department parsed so far.
							item.setId(Integer.parseInt(parser.getText()));
							break;
						case "email":
							item.setEmail(parser.getText());
							break;
						case "faxno":
							item.setFaxno(parser.getText());
							break;
						case "notes":
							item.setNotes(parser.getText());
							break;
						case "website":
							item.setWebsite(parser.getText());
							break;

						case "placename":
							item.setPlacename(parser.getText());
							break;
						case "houroperation":
							// Last case, so no break is needed before the switch ends.
							item.setHouroperation(parser.getText());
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
