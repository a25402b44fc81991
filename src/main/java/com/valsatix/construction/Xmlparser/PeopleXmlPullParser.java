package com.valsatix.construction.Xmlparser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PeopleXmlPullParser {
	
	/**
	 * Each "departments" element becomes one People item; returns null if any step of parsing
	 * throws.
	 */
	public static List<People> parseFeed(String waterCorpStr) {
		People water = null;

		List<People> allItems = new ArrayList<>();

		try {

			boolean insideDataItemTag = false;
			String currentTagName = "";

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// Unlike the other parsers, this one is namespace aware, so getName gives local names
			// without prefixes.
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(waterCorpStr));

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				
				
				case XmlPullParser.START_TAG:
					currentTagName = parser.getName();

					if (currentTagName.equals("departments")) {
						
						insideDataItemTag = true;
						water = new People();

						allItems.add(water);
					}

					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("departments")) {
						insideDataItemTag = false;
					}

					currentTagName = "";

					break;

				case XmlPullParser.TEXT:
					if (insideDataItemTag) {

						if (water == null)
							break;

						switch (currentTagName) {
						case "countryname":
							// Only the country name is trimmed; the other fields keep any
							// surrounding whitespace.
							water.setCountryname(parser.getText().trim());
							break;
						case "deptno":
							water.setDeptno(parser.getText());
							break;
						case "address":
							water.setAddress(parser.getText());
							break;
						case "inspecthotline":
							water.setInspecthotline(parser.getText());
							break;
						case "state_code":
							water.setState_code(parser.getText());
							break;
						case "id":
							// A non-numeric id throws and makes the whole result null.
							water.setId(Integer.parseInt(parser.getText()));
							break;
						case "email":
							water.setEmail(parser.getText());
							break;
						case "faxno":
							water.setFaxno(parser.getText());
							break;
						case "notes":
							water.setNotes(parser.getText());
							break;
						case "website":
							water.setWebsite(parser.getText());
							break;

						case "placename":
							water.setPlacename(parser.getText());
							break;
						case "houroperation":
							// A field that is missing from an element leaves that setter unused,
							// so the value stays null.
							water.setHouroperation(parser.getText());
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
