// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the request that opens a WeChat mini
// program. Only the members the app calls.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {

	public static class Req extends BaseReq {

		public static final int MINIPROGRAM_TYPE_RELEASE = 0;

		public String userName;
		public String path;
		public int miniprogramType;

		@Override
		public int getType() {
			return 19;
		}
	}
}
