/*
 * Parses a fee query XML response into an OptionListBean with SAX, storing each DATA element as an
 * AddressBean in result.options. Status comes from two places: the APPCODE and ERRORMSG attributes
 * of a LEAF start tag, and the RSPCODE and RSPMSG end tags. Both write imageUrl and extra, so
 * whichever comes later in the document wins. Inside DATA, the fee tags are stored through the
 * bean's setters, from OUTFEE into province through to OUTADDITEMMEMO into landmark.
 */
package com.brarevia.mobilehospital.component.appointment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.AddressBean;
import com.brarevia.mobilehospital.bean.patient.OptionListBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 费用解析类实现
 * 
 *
 */
public final class FeeParser extends BaseXmlHandler {

    private OptionListBean result = new OptionListBean();
    /**
     * Current DATA entry. It is null outside a DATA element, where the fee tags would throw
     * NullPointerException.
     */
    private AddressBean fee;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if ("LEAF".equals(localName)) {
            // Attributes.getValue returns null for a missing attribute, so a LEAF without APPCODE
            // sets imageUrl to null until an RSPCODE end tag overwrites it.
            result.imageUrl = attributes.getValue("APPCODE");
            result.extra = attributes.getValue("ERRORMSG");
        }
        if ("DATA".equals(localName)) {
            fee = new AddressBean();
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        if ("RSPCODE".equals(localName)) {
            result.imageUrl = text.trim();
        } else if ("RSPMSG".equals(localName)) {
            result.extra= text.trim();
        } else if ("OUTFEE".equals(localName)) {
            fee.setProvince(text.trim());
        } else if ("OUTREGISTERFEE".equals(localName)) {
            fee.setCity(text.trim());
        } else if ("OUTDIAGNOSEFEE".equals(localName)) {
            fee.setDistrict(text.trim());
        } else if ("OUTADDITIONALFEEFLAG".equals(localName)) {
            fee.setStreet(text.trim());
        } else if ("OUTADDITEMNAME".equals(localName)) {
            fee.setPostcode(text.trim());
        } else if ("OUTADDITEMFEE".equals(localName)) {
            fee.setDetail(text.trim());
        } else if ("OUTADDITEMMEMO".equals(localName)) {
            fee.setLandmark(text.trim());
        } else if ("DATA".equals(localName)) {
            // Appended only at the DATA end tag, so each entry carries every field read inside it.
            // A field tag repeated in one DATA keeps its last value.
            result.options.add(fee);
            fee = null;
        }
        clearText();
    }

}
