/*
 * Reads named string entries from the app resource R.xml.map with a pull parser, either one value
 * for a key or a list of key-value maps for several keys. It also writes a list of picture
 * key-value pairs to an XML file through a SAX TransformerHandler. Parser and I/O errors are
 * printed and swallowed, while the writer reports failure by returning false.
 */
package com.brarevia.mobilehospital.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.pair.KeyValueList;
import com.brarevia.mobilehospital.bean.pair.KeyValuePair;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.helpers.AttributesImpl;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @类名 DeptUtils
 * @功能描述 XML资源的读取与XML文件的写入
 *
 */
public final class DeptUtils {
    /**
     * 
     * @说明 从XML资源map中获取指定名称的字符串值
     * 
     * @param context
     * @param key
     * @return String 对应的值，未找到时为null
     */
    public static String getMapValue(Context context, String key) {
	String value = null;
	// A null key skips parsing and returns null; otherwise the first string element whose name
	// attribute equals key supplies the value.
	if (key != null) {
	    try {
		XmlResourceParser xml = context.getResources().getXml(R.xml.map);
		while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
		    if (xml.getEventType() == XmlPullParser.START_TAG) {
			if (xml.getName().equals("string")) {
			    String keyName = xml.getAttributeValue(null, "name");
			    if (key.equals(keyName)) {
				// If no text follows the start tag, the scan goes on, so a later element with the
				// same name can still supply the value.
				if (xml.next() == XmlPullParser.TEXT) {
				    value = xml.getText();
				    break;
				}
			    }
			}
		    } else if (xml.getEventType() == XmlPullParser.END_TAG) {

		    }
		    xml.next();
		}
	    } catch (XmlPullParserException e) {
		e.printStackTrace();
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
	return value;
    }

    /**
     * 
     * @说明 从XML资源map中获取多个指定名称的值，每项为含key和value的Map
     * 
     * @param context
     * @param keys
     * @return ArrayList
     */
    public static ArrayList getMapValues(Context context, String[] keys) {
	// One map per matching string element, in resource order rather than the order of keys; a name
	// repeated in the resource gives repeated entries, a key with no match gives none, and an
	// error mid-scan keeps the entries found so far.
	ArrayList liValues = new ArrayList();
	try {
	    XmlResourceParser xml = context.getResources().getXml(R.xml.map);
	    while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
		if (xml.getEventType() == XmlPullParser.START_TAG) {
		    if (xml.getName().equals("string")) {
			String keyName = xml.getAttributeValue(null, "name");
			for (String key : keys) {
			    if (key.equals(keyName)) {
				Map map = new HashMap();
				map.put("key", key);
				// nextText returns the element's text and leaves the parser on its end tag.
				String value = xml.nextText();
				map.put("value", value);
				liValues.add(map);
				break;
			    }
			}
		    }
		} else if (xml.getEventType() == XmlPullParser.END_TAG) {

		}
		xml.next();
	    }
	} catch (XmlPullParserException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	return liValues;
    }

    /**
     * 
     * @说明 把图片列表信息写入XML文件
     * 
     * @param list
     * @param path
     * @return boolean
     */
    public static boolean writePictureListToXml(KeyValueList list, String path) {

	StreamResult strResult = null;

	try {
	    // 指定输出文件
	    strResult = new StreamResult(new FileOutputStream(path));

	    // xml转换处理器的工厂创建对象
	    SAXTransformerFactory factory = (SAXTransformerFactory) SAXTransformerFactory
		    .newInstance();

	    // 得到xml文件转换处理器
	    TransformerHandler handler = factory.newTransformerHandler();

	    Transformer tran = handler.getTransformer();
	    // 编码及是否缩进
	    tran.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	    tran.setOutputProperty(OutputKeys.INDENT, "yes");

	    // 得到xml文件的转换结果handler
	    handler.setResult(strResult);

	    // 开始文档事件
	    handler.startDocument();
	    // 定义属性
	    AttributesImpl attr = new AttributesImpl();
	    // Output is a result root holding one PictureInfo per entry, each with a PictureIndex from
	    // the pair's key and a PicturePath from its value; a null or empty list still writes an
	    // empty result element and returns true.
	    handler.startElement("", "", "result", attr);
	    if (list != null) {
		if (!list.getEntries().isEmpty()) {
		    char[] charinfo = null;
		    for (int i = 0; i < list.getEntries().size(); i++) {

			handler.startElement("", "", "PictureInfo", attr);

			handler.startElement("", "", "PictureIndex", attr);
			charinfo = (((KeyValuePair) list.getEntries().get(i))
				.getKey()).toCharArray();
			handler.characters(charinfo, 0, charinfo.length);
			handler.endElement("", "", "PictureIndex");
			handler.startElement("", "", "PicturePath", attr);
			charinfo = (((KeyValuePair) list.getEntries().get(i))
				.getValue()).toCharArray();
			handler.characters(charinfo, 0, charinfo.length);
			handler.endElement("", "", "PicturePath");

			handler.endElement("", "", "PictureInfo");
		    }
		}
	    }

	    handler.endElement("", "", "result");
	    // 结束文档事件
	    handler.endDocument();
	    return true;
	} catch (Exception e) {
	    e.printStackTrace();
	    return false;
	} finally {
	    // Closes the stream after both success and failure.
	    if (strResult != null && strResult.getOutputStream() != null) {
		try {
		    strResult.getOutputStream().close();
		} catch (IOException e) {
		    e.printStackTrace();
		}
	    }
	}
    }

}
