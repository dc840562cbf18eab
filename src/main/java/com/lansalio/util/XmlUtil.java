package com.lansalio.util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Checks for pull parsers that read one element at a time.
 */
public class XmlUtil
{
	/**
	 * Leaves the parser where it is, on the start tag, so that its attributes can be read.
	 *
	 * @throws XmlPullParserException if the parser is not on a start tag named {@code name}
	 */
	public static void checkIsOnStartTag(XmlPullParser parser, String name) throws XmlPullParserException
	{
		if (parser.getEventType() != XmlPullParser.START_TAG || !name.equals(parser.getName()))
			throw new XmlPullParserException("Expected start tag <" + name + "> but found "
					+ parser.getPositionDescription(), parser, null);
	}

	/**
	 * Moves the parser from the start tag of an empty element to its end tag, where it stays.
	 * Whitespace in between is skipped.
	 *
	 * @throws XmlPullParserException if the element has content
	 */
	public static void moveToEndOfEmptyTag(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		String name = parser.getName();
		// nextTag throws on text that is not whitespace.
		if (parser.nextTag() != XmlPullParser.END_TAG)
			throw new XmlPullParserException("Element <" + name + "> must be empty but holds "
					+ parser.getPositionDescription(), parser, null);
	}
}
