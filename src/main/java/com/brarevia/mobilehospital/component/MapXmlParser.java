/*
 * Reads hot-region definitions for an image map from a compiled XML resource. A pull parser walks
 * the events, builds a HotRegion from each <main> tag's id, name and rect or vertexs attribute,
 * and adds it to the result when an end tag follows.
 */
package com.brarevia.mobilehospital.component;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.brarevia.mobilehospital.bean.HotRegion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class MapXmlParser {
	public static List parseMapAreas(Context context, int resId) {
		HotRegion hotRegion = null;
		List regionList = new ArrayList();
		try {
			XmlResourceParser parser = context.getResources().getXml(resId);
			// XmlPullParser event constants: 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG.
			while (parser.getEventType() != 1) {
				if (parser.getEventType() == 2) {
					String name = parser.getName();
					if (name.equals("main")) {
						// 取<main>将其标签属性作为参数传递给热点实体
						String id = parser.getAttributeValue(null, "id");
						String desc = parser.getAttributeValue(null, "name");
						String rect = parser
								.getAttributeValue(null, "rect");
						// 区域有两种，一种是方形一种是多边形
						if (rect != null) {
							hotRegion = new HotRegion(id, desc, rect);
						} else {
							// Polygon regions give vertexs instead of rect. A <main> tag with
							// neither attribute produces no region.
							rect = parser.getAttributeValue(null, "vertexs");
							if (rect != null) {
								hotRegion = new HotRegion(id, desc, rect);
							}
						}
					}
				} else if (parser.getEventType() == 3) {
					// 在触发完标签结束事件后将实体对象加入集合中
					if (hotRegion != null) {
						regionList.add(hotRegion);
						hotRegion = null;
					}
				}
				// Advancing at the bottom of the loop means each event is examined exactly once.
				parser.next();
			}
		} catch (XmlPullParserException e) {
			// On a parse or IO error the regions gathered so far are returned, and the list is
			// empty if none were gathered.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return regionList;
	}
}
