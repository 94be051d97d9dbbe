/*
 * Declares three scan events an implementer receives: start, one JunkInfo per progress report, and
 * a finishing list.
 */
package com.solletor.med.amobilevir.callback;

import com.solletor.med.amobilevir.model.JunkInfo;

import java.util.ArrayList;

/**
 * 扫描回调接口
 */
public interface IScanCallback {
	public void onBegin();

	public void onProgress(JunkInfo junk);
	
	public void onFinish(ArrayList<JunkInfo> cacheList);
}
