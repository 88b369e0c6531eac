/*
 * Shows a QR code for sharing the app. onCreate builds a signup link that contains the current
 * user name and renders it as a square image two thirds of the screen width. createQrCode encodes
 * the text with ZXing and copies the bit matrix into an ARGB bitmap one pixel at a time.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ShareAppActivity extends Activity {

	private Button                  backButton;
	private TextView                titleView;
	private ImageView qrImageView;
	/**
	 * Handles the back button; it is created with this activity at field initialization.
	 */
	private View.OnClickListener backClickListener    = new ShareAppClickListener(this);

// 生成二维码
	private static Bitmap createQrCode(String text, int width,
			int height) {
		Bitmap bitmap = null;
		try {

			// Null or empty text returns null. An encoding failure is printed and also returns
			// null, and setting a null bitmap leaves the ImageView empty.
			if (text != null && !"".equals(text) && text.length() > 0) {
				Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
				// UTF-8 lets non-ASCII characters in the text, such as those in a user name, be
				// encoded.
				hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
				QRCodeWriter writer = new QRCodeWriter();
				int imageWidth = width;
				int imageHeight = height;
				BitMatrix martix = writer.encode(text, BarcodeFormat.QR_CODE,
						imageWidth, imageHeight, hst);
				// Row-major layout: pixel (x, y) goes to index y * width + x, so (3, 2) in a
				// 300-wide image is index 603.
				int[] pixels = new int[imageWidth * imageHeight];
				for (int y = 0; y < imageHeight; y++) {
					for (int x = 0; x < imageWidth; x++) {
						if (martix.get(x, y)) {
							// Set modules become opaque black; ~0 is 0xffffffff, which is opaque
							// white.
							pixels[y * imageWidth + x] = 0xff000000;
						} else {
							pixels[y * imageWidth + x] = ~0;
						}
					}
				}
				bitmap = Bitmap.createBitmap(imageWidth, imageHeight,
						Bitmap.Config.ARGB_8888);
				bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth,
						imageHeight);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_app);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("分享App");
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(backClickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		qrImageView  = (ImageView) findViewById(R.id.im_share_app);
		String userName = UserSession.loadUserInfo(this).userName;
		String url = "http://share.example/pages/user/signup.html?shareUser=" + userName;
		// Width and height are the same, so the image is square; a 1080-pixel-wide display gives
		// 720.
		int imageWidth = getWindowManager().getDefaultDisplay().getWidth() * 2/3;
		qrImageView.setImageBitmap(createQrCode(url, imageWidth, imageWidth));
	}
}
