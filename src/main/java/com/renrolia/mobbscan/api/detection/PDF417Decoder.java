/*
 * Finds and decodes a PDF417 barcode in a document image. readPDF417 picks a band of the image by
 * document type and has a freshly configured MobbScanDetector preprocess the cropped band into a
 * separate image. It then turns that result into an ARGB Bitmap, a luminance source and a
 * hybrid-binarized bitmap for ZXing's PDF417Reader. Decoding failures, including an empty decoded
 * text, are logged and yield null after the input image and the preprocessed region are released.
 */
package com.renrolia.mobbscan.api.detection;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.utils.CropImpl;
import com.renrolia.mobbscan.utils.OpenCVImageImpl;
import com.renrolia.mobbscandetector.MobbScanDetector;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class PDF417Decoder {
    /**
     * Lazily created shared instance; the class holds no other state, so every caller shares the
     * same stateless decoder.
     */
    private static PDF417Decoder instance;

    /**
     * Writes the preprocessed band into pdf417region and releases the intermediate crop right
     * away; only pdf417region outlives this call.
     */
    private void preprocessRegion(Mat image, OpenCVImageImpl pdf417region, Rect pdf417Rect){
        MobbScanDetector mobbScanDetector =  createDetector();
        cropAndPreprocess(image,  pdf417Rect,  mobbScanDetector,  pdf417region).release();
    }

    /**
     * Lower band used for COLIDCardV3 and PERIDCardV1: for a 1000x600 image it yields x=120,
     * y=372, width=700, height=180.
     */
    private Rect getAlternatePdf417Region(Mat image){
        return new Rect(
                Math.round(image.width()*0.12f),
                Math.round(image.height()*0.62f),
                Math.round(image.width()*0.7f),
                Math.round(image.height()*0.3f));
    }
    private Result decodePdf417(OpenCVImageImpl pdf417Region, Rect pdf417Rect) throws FormatException, ChecksumException, NotFoundException {
        BinaryBitmap binaryBitmap = toBinaryBitmap(pdf417Region, pdf417Rect);
        PDF417Reader pdf417Reader = new PDF417Reader();
        Result result = pdf417Reader.decode(binaryBitmap);
        // A decode that returns no text is treated like no barcode, so readPDF417's catch handles
        // both cases the same way.
        if(result.getText()==null||result.getText().isEmpty()){
            throw NotFoundException.getNotFoundInstance();
        }
        return result;
    }

    public static PDF417Decoder getInstance(){
        if(instance==null){
            instance = new PDF417Decoder();
        }
        return instance;
    }

    /**
     * On any exception from decoding, the caller's image is released along with the region and
     * null is returned, so the image must not be used after a null result.
     */
    public Result readPDF417(Mat image, MobbScanDocumentType documentType) {
        // Preprocessing of PDF417 regions
        OpenCVImageImpl pdf417Region = new OpenCVImageImpl();
        Result result = null;
       Rect pdf417Rect =  getDefaultPdf417Region(image);
       if(documentType == MobbScanDocumentType.COLIDCardV3||documentType == MobbScanDocumentType.PERIDCardV1){
            pdf417Rect = getAlternatePdf417Region(image);
        }

        // Preprocessing runs outside the try block, so an exception from cropping or the detector
        // reaches the caller without the releases below.
        preprocessRegion(image, pdf417Region, pdf417Rect);
        try {
            result = decodePdf417(pdf417Region, pdf417Rect);
        }catch(Exception e){
            Log.d("PDF417", e.toString());
            image.release();
            pdf417Region.release();
        }
        return result;
    }


    /**
     * Upper band used for all other types: for a 1000x600 image it yields x=150, y=60, width=700,
     * height=180.
     */
    private Rect getDefaultPdf417Region(Mat image) {
        return new Rect(
                Math.round(image.width()*0.15f),
                Math.round(image.height()*0.1f),
                Math.round(image.width()*0.7f),
                Math.round(image.height()*0.3f));
    }

    /**
     * OpenCV's matToBitmap needs the Mat and the Bitmap to have the same size, so the preprocessed
     * region must keep the rectangle's width and height.
     */
    private Bitmap toBitmap(OpenCVImageImpl region, Rect pdf417Rect) {
        Bitmap result = Bitmap.createBitmap(pdf417Rect.width,pdf417Rect.height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(region,result);
        return result;
    }

    /**
     * Built anew on every read, pointing at the detector data folder obtained from MobbScanAPI.
     */
    private MobbScanDetector createDetector(){
        MobbScanDetector mobbScanDetector = new MobbScanDetector();
        mobbScanDetector.setResourcesFolder(MobbScanAPI.getInstance().getUserDataDirectoryPath("detector"));
        return mobbScanDetector;
    }

    /**
     * Crops the rectangle out of the image and writes the preprocessed result into
     * processedPdf417. The caller only releases the returned crop.
     */
    private OpenCVImageImpl cropAndPreprocess(Mat image, Rect pdf417Rect, MobbScanDetector mobbScanDetector, OpenCVImageImpl processedPdf417) {
        CropImpl cropImpl = new CropImpl();
        Log.d("PDF417", "CROPS AND PREPROCESS PDF417");
        OpenCVImageImpl sourceImage = new OpenCVImageImpl(image);
        OpenCVImageImpl croppedImage = (OpenCVImageImpl) cropImpl.cropImage(sourceImage, pdf417Rect);
        mobbScanDetector.preprocessPDF417(croppedImage, processedPdf417);
        // Only the wrapper made around the caller's image is released here; the crop is returned
        // for the caller to release.
        sourceImage.release();
        return croppedImage;
    }

    private BinaryBitmap toBinaryBitmap(OpenCVImageImpl image, Rect fullCroppedRegion){
        RGBLuminanceSource source = toLuminanceSource(toBitmap(image, fullCroppedRegion));
        return new BinaryBitmap(new HybridBinarizer(source));
    }

    private RGBLuminanceSource toLuminanceSource(Bitmap image) {
        // getPixels fills packed ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[image.getWidth()*image.getHeight()];
        //convert to an unpacked bitmap
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return new RGBLuminanceSource(image.getWidth(), image.getHeight(),pixels);
    }
}
