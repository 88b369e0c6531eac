/*
 * Runs a SAX parse of a byte array with a given BaseXmlHandler and returns the record that handler
 * filled. Parser setup, parse and I/O errors are logged and rethrown unchanged, and the input
 * stream is closed in every case.
 */
package com.brarevia.mobilehospital.component.xml;

import android.util.Log;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class XmlParserHelper {

    public static BaseRecord parseXml(byte[] xmlBytes, BaseXmlHandler handler) throws IOException, ParserConfigurationException, SAXException {
        XMLReader xmlReader = null;
        InputStream inStream = null;

        try {
            // 解析xml文件
            SAXParserFactory saxFactory = SAXParserFactory.newInstance();
            // 处理器按localName匹配元素，需开启命名空间支持
            saxFactory.setNamespaceAware(true);
            // 获得SAX解析器
            SAXParser saxParser = saxFactory.newSAXParser();
            // 获得解析器的XMLReader
            xmlReader = saxParser.getXMLReader();
            // 设置XML内容处理器
            xmlReader.setContentHandler(handler);
            // 得到输入流
            inStream = new ByteArrayInputStream(xmlBytes);
            // Parsing is synchronous: all handler callbacks have run by the time this returns.
            xmlReader.parse(new InputSource(inStream));

            // The handler's record is created together with the handler, so parsing a second
            // document with the same instance adds to the same record.
            return handler.getBean();

        } catch (ParserConfigurationException e) {
            Log.e("XMLParserHelper", e.toString());
            throw e;
        } catch (SAXException e) {
            Log.e("XMLParserHelper", e.toString());
            throw e;
        } catch (IOException e) {
            Log.e("XMLParserHelper", e.toString());
            throw e;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                Log.e("XMLParserHelper", e.toString());
            }
        }
    }

}
