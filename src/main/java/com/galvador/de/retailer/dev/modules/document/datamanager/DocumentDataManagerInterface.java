/*
 * Callback-based contract for storing document images and document data: every operation returns
 * void and reports its outcome through a nested listener that has one success method and one
 * failure method.
 */
package com.galvador.de.retailer.dev.modules.document.datamanager;

import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.common.model.IDDocument;

import java.io.File;

public interface DocumentDataManagerInterface {

	void createDocumentImageFileEmpty(boolean isDocumentFront, OnCreateDocumentFileCallBack onCreateDocumentFileCallBack);
	void saveDocumentFrontImage(Bitmap bitmapImage, OnSaveDocumentImageCallback callback);
	void saveDocumentBackImage(Bitmap bitmapImage, OnSaveDocumentImageCallback callback);
	void saveDocumentData(IDDocument idDocument, OnSaveDocumentDataCallback callback);
	void getDocumentData(OnGetDocumentDataCallback callback);

	interface OnCreateDocumentFileCallBack{
		void onCreateDocumentFileSuccess(File fileImage);
		void onCreateDocumentFileFailed();
	}

	interface OnSaveDocumentImageCallback{
		/**
		 * imageResult carries the path of the saved image file.
		 */
		void onSaveDocumentImageSuccess(String imageResult);
		void onSaveDocumentImageFailed();
	}
	
	interface OnSaveDocumentDataCallback{
		void onRegisterDocumentSuccess();
		void onRegisterDocumentFailed();
	}

	interface OnGetDocumentDataCallback{
		/**
		 * Delivers the stored IDDocument, or signals that the store returned none.
		 */
		void onPersonalDataReceived(IDDocument idDocument);
		void onPersonalDataNotReceived();
	}
}
