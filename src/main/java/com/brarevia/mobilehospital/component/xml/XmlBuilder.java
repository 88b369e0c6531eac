/*
 * Serializes key/value data into small request XML strings. Each public method writes to a fresh
 * StringWriter through one serializer that is created lazily and shared by all calls. The methods
 * are synchronized on the class, so only one call uses the serializer at a time, and setOutput
 * points it at the new writer before each document. Values become child elements of a named root,
 * or, in buildLeafXml, attributes of one LEAF element. Serializer errors are printed, not thrown,
 * so callers get whatever text was written before the failure.
 */
package com.brarevia.mobilehospital.component.xml;

import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.TextPair;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public final class XmlBuilder {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    private static Random random = new Random(System.currentTimeMillis());
    
    /**
     * Lazily created by getSerializer and reused; it holds per-document state, so it must only be
     * used while holding the class lock.
     */
    private static XmlSerializer serializer;

    private static XmlPullParserFactory parserFactory;
    
    /**
     * Writes root with one child element per pair, in list order; a null or empty value gives an
     * empty element. For example, root REQ with pairs (ID, 7) and (NAME, empty) yields REQ
     * containing ID with text 7 and an empty NAME element.
     */
    public synchronized static String buildNodeXml(String root, ArrayList<TextPair> values) {
        StringWriter writer = new StringWriter();
        try {
            XmlSerializer serializer = getSerializer(getParserFactory());
            serializer.setOutput(writer);
            // The encoding is only written into the declaration; the result is a Java string, so
            // the actual bytes depend on how the caller encodes it.
            serializer.startDocument("GBK", true);
            serializer.startTag(null, root);
            for ( TextPair node : values ) {
                if (!TextUtils.isEmpty(node.second))  {
                    serializer.startTag(null, node.first);
                    serializer.text(node.second);
                    serializer.endTag(null, node.first);
                } else {
                    serializer.startTag(null, node.first);
                    serializer.endTag(null, node.first);
                }
            }
            serializer.endTag(null, root);
            serializer.endDocument();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return writer.toString();
    }

    public synchronized static String buildMapXml(String root, Map<String, String> values) {
        String result = null;
        // A null map returns null rather than an empty document.
        if ( values != null ) {
            StringWriter writer = new StringWriter();
            try {
                XmlSerializer serializer = getSerializer(getParserFactory());
                serializer.setOutput(writer);
                serializer.startDocument("GBK", true);
                serializer.startTag(null, root);
                // Child order follows the map's key iteration order.
                for ( String key : values.keySet() ) {
                    String item = values.get(key);
                    if (!TextUtils.isEmpty(item))  {
                        serializer.startTag(null, key);
                        serializer.text(item);
                        serializer.endTag(null, key);
                    } else {
                        serializer.startTag(null, key);
                        serializer.endTag(null, key);
                    }
                }
                serializer.endTag(null, root);
                serializer.endDocument();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            result = writer.toString();
        }
        return result;
    }
    
    /**
     * Produces ROOT with a single LEAF child that carries each pair as an attribute, with empty or
     * null values written as an empty string.
     */
    public synchronized static String buildLeafXml(ArrayList<TextPair> values) {
        StringWriter writer = new StringWriter();
        try {
            XmlSerializer serializer = getSerializer(getParserFactory());
            serializer.setOutput(writer);
            serializer.startDocument("GBK", true);
            String root = "ROOT";
            serializer.startTag(null, root);
            String leaf = "LEAF";
            serializer.startTag(null, leaf);
            for ( TextPair item : values ) {
                if (!TextUtils.isEmpty(item.second))  {
                    serializer.attribute(null, item.first, item.second);
                } else {
                    serializer.attribute(null, item.first, "");
                }
            }
            serializer.endTag(null, leaf);
            serializer.endTag(null, root);
            serializer.endDocument();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return writer.toString();
    }
    
    /**
     * Removes USERNAME and SESSIONID from the map passed in, so the caller's map is changed. Every
     * remaining entry is written as a child of ROOT, with null values written as empty text.
     * Unlike the other builders it declares utf-8.
     */
    public synchronized static String buildRootXml(Map<String,String> phones) {
        phones.remove("USERNAME");
        phones.remove("SESSIONID");
        StringWriter writer = new StringWriter();
        try {
            XmlSerializer serializer = getSerializer(getParserFactory());
            serializer.setOutput(writer);
            serializer.startDocument("utf-8", true);
            // 添加 root节点
            String root = "ROOT";
            serializer.startTag(null, root);
            for (Map.Entry<String, String> item : phones.entrySet()) {
                serializer.startTag(null, item.getKey());
                serializer.text(TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());
                serializer.endTag(null, item.getKey());
            }
            serializer.endTag(null, root);
            serializer.endDocument();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return writer.toString();
    }

    /**
     * Creates the factory once; if creation fails it stays null and is retried on the next call.
     */
    private static synchronized XmlPullParserFactory getParserFactory() {
        if ( parserFactory == null ) {
            try {
                parserFactory = XmlPullParserFactory.newInstance();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
        return parserFactory;
    }

    /**
     * Not synchronized itself; it is only called from the synchronized builders, which hold the
     * class lock.
     */
    private static XmlSerializer getSerializer(XmlPullParserFactory factory) {
        if ( serializer == null ) {
            try {
                serializer = factory.newSerializer();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
        return serializer;
    }
    
}
