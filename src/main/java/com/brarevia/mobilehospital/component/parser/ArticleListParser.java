/*
 * SAX handler that collects article summaries into a DeptGroup, one DoctorBean per
 * HealthPediaArticle element, along with the result code, error details and paging values.
 * startElement creates the bean when an article opens. endElement copies each trimmed child value
 * into it and appends it to doctors when the article closes.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.DeptGroup;
import com.brarevia.mobilehospital.bean.DoctorBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 科普文章列表SAX解析
 * 
 */
public final class ArticleListParser extends BaseXmlHandler {
	/**
	 * Non-null only inside a HealthPediaArticle element, so the article child tags must be nested
	 * there.
	 */
	private DoctorBean currentArticle;
	private DeptGroup articleList = new DeptGroup();

	@Override
	public final BaseRecord getBean() {
		return articleList;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Readers of the result must use this mapping: the article ID goes to name, the headline
		// to department, the summary to title3, the timestamp to intro and the photo URL to photo.
		if (localName.equals("HealthPediaArticleID")) {
			currentArticle.name = text.trim();
		} else if (localName.equals("HealthPediaHeadline")) {
			currentArticle.department = text.trim();
		} else if (localName.equals("HealthPediaSUMMARY")) {
			currentArticle.title3 = text.trim();
		} else if (localName.equals("HealthPediaTimeStamp")) {
			currentArticle.intro = text.trim();
		} else if (localName.equals("HealthPediaPhotoUrl")) {
			currentArticle.photo = text.trim();
		} else if (localName.equals("ResultCode")) {
			articleList.status = text.trim();
		} else if (localName.equals("errorCode")) {
			articleList.title = text.trim();
		} else if (localName.equals("errorDesc")) {
			articleList.content = text.trim();
		} else if (localName.equals("PageNum")) {
			articleList.deptName = text.trim();
		} else if (localName.equals("TotalPage")) {
			articleList.deptCode = text.trim();
		} else if (localName.equals("HealthPediaArticle")) {
			articleList.doctors.add(currentArticle);
			currentArticle = null;
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("HealthPediaArticle")) {
			currentArticle = new DoctorBean();
		}
	}

}
