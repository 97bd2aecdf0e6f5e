package com.renmelor.download;

public interface IDownloadActivity {
	/** result is -1 when the assets are in place, otherwise the failing download state. */
	void onResult(String msg, int result);
}
