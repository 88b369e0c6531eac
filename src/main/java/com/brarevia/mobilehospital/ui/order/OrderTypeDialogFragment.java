/*
 * Shows a list of appointment source types in an untitled dialog, built from a comma-separated
 * code string passed to newInstance. onCreateView splits that string, turns the codes into display
 * values through DeptUtils.getMapValues, and sends item clicks to the host activity.
 */
package com.brarevia.mobilehospital.ui.order;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.order.adapter.OrderTypeAdapter;
import com.brarevia.mobilehospital.utils.DeptUtils;

/**
 * 显示号源类别
 *
 */
public class OrderTypeDialogFragment extends DialogFragment{

	/**
	 * Stores the raw string under the type key in the fragment arguments, which are kept when the
	 * fragment is recreated.
	 */
	public static OrderTypeDialogFragment newInstance(String types){
		OrderTypeDialogFragment f = new OrderTypeDialogFragment();

        Bundle args = new Bundle();
        args.putString("type", types);
        f.setArguments(args);

        return f;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //no title
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View rootView = inflater.inflate(R.layout.fragment_order_type_dialog, container, false);
    	ListView listView = (ListView) rootView.findViewById(R.id.lv_order_type);
    	String types = getArguments().getString("type");
    	if(types != null){
    		// For example, "pt,zj" splits into two codes; a null argument leaves the list with no
    		// adapter.
    		String[] split = types.split(",");
    		OrderTypeAdapter orderTypeAdapter = new OrderTypeAdapter(getActivity());
        	listView.setAdapter(orderTypeAdapter);
        	// The host activity must implement AdapterView.OnItemClickListener, or view creation
        	// throws.
        	if (getActivity() instanceof AdapterView.OnItemClickListener) {
            	listView.setOnItemClickListener((AdapterView.OnItemClickListener) getActivity());            	
            }else{
            	throw new IllegalStateException("Activity must implements FragmentCallback!");
        	}
        	orderTypeAdapter.setItems(DeptUtils.getMapValues(getActivity(), split));
        	
    	}
    	
    	return rootView;
    }


}
