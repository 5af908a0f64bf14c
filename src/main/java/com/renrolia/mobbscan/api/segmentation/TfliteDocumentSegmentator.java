/*
 * Finds a document's four corners in an OpenCV Mat using a TensorFlow Lite model. create picks the
 * model file from the document type, builds the interpreter and allocates buffers sized to
 * inputSize. detect then scales the image to a square, packs its RGB values as floats into
 * imgData, runs the interpreter, and wraps the first batch entry in a DetectionResult2. Every
 * detect call reuses imagePixels and imgData. documentType is static, so the most recent create
 * call sets it for every instance, and it is only read by loadModel during create.
 */
package com.renrolia.mobbscan.api.segmentation;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanDocumentType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.tensorflow.lite.Interpreter;

public class TfliteDocumentSegmentator implements DocumentSegmentator {
    private float[][][] cornerOutput;
    private float[][] scoreOutput;

    private static MobbScanDocumentType documentType;

    private TfliteDocumentSegmentator() {}

    /** Loads the model file. */
    private static MappedByteBuffer loadModel(String filesFolder) throws IOException {
        // Passport_TD3 and SLVPassport select the passport model; any other type, null included,
        // selects the document model.
        String modelPath = documentType == MobbScanDocumentType.Passport_TD3 || documentType == MobbScanDocumentType.SLVPassport
                ? filesFolder + File.separator + "passport_segmentator_v2.tflite"
                : filesFolder + File.separator + "document_segmentator_v4.tflite";

        FileInputStream inputStream = new FileInputStream(new File(modelPath));
        FileChannel fileChannel = inputStream.getChannel();
        long startOffset = 0;
        long declaredLength = fileChannel.size();
        // Maps the whole file read-only, starting at offset 0.
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
    }

    /**
     * Fills imagePixels with the image scaled to inputSize by inputSize; the aspect ratio is not
     * kept.
     */
    private void preprocess(Mat input) {
        // Convert to Bitmap
        Bitmap bmp = Bitmap.createBitmap(input.width(), input.height(), Bitmap.Config.RGB_565);
        // RGB_565 keeps 5, 6 and 5 bits for red, green and blue, so the pixels read back later
        // carry that reduced precision.
        Utils.matToBitmap(input, bmp);
        // Resize
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, inputSize, inputSize, true);

        // The full-size bitmap is freed as soon as the scaled copy exists.
        bmp.recycle();

        // Get pixels
        scaled.getPixels(imagePixels, 0, scaled.getWidth(), 0, 0, scaled.getWidth(), scaled.getHeight());

        // Clean up
        scaled.recycle();

    }

    private DetectionResult2 runInference(Mat input) {

        // here we're performing detection by running the model with the image buffer and results -------------------------
        Object[] inputArray = {imgData};
        Map<Integer, Object> outputMap = new HashMap<>();
        // New output arrays are made on every call, replacing the ones create allocated; output 0
        // holds four corner x,y pairs and output 1 holds two scores.
        cornerOutput = (float[][][]) Array.newInstance(float.class, 1, 4, 2);
        scoreOutput = (float[][]) Array.newInstance(float.class, 1, 2);
        outputMap.put(0, cornerOutput);
        outputMap.put(1, scoreOutput);
        interpreter.runForMultipleInputsOutputs(inputArray, outputMap);
        // Confidence is the second score, scoreOutput[0][1]; the first is ignored.
        return new DetectionResult2("Document", cornerOutput[0][0][0], cornerOutput[0][0][1], cornerOutput[0][1][0], cornerOutput[0][1][1], cornerOutput[0][2][0], cornerOutput[0][2][1], cornerOutput[0][3][0], cornerOutput[0][3][1], scoreOutput[0][1]);

    }

    public static TfliteDocumentSegmentator create(
            String filesFolder, int inputSize, MobbScanDocumentType documentType) {
        TfliteDocumentSegmentator segmentator = new TfliteDocumentSegmentator();
        // inputSize must be set before the buffers below are sized from it.
        segmentator.inputSize = inputSize;
        TfliteDocumentSegmentator.documentType = documentType;

        //load model and create interpreter--------------------
        try {
            segmentator.interpreter = new Interpreter(loadModel(filesFolder));
        } catch (Exception e) {
            // Any failure to read the model or build the interpreter is rethrown unchecked.
            throw new RuntimeException(e);
        }
        // allocate input buffer
        segmentator.imgData = ByteBuffer.allocateDirect(1 * segmentator.inputSize * segmentator.inputSize * 3 * 4);
        // Native order makes putFloat write floats in the platform's own byte order.
        segmentator.imgData.order(ByteOrder.nativeOrder());
        segmentator.imagePixels = new int[segmentator.inputSize * segmentator.inputSize];


        // Runs inference on 4 threads with NNAPI turned off.
        segmentator.interpreter.setNumThreads(4);
        segmentator.interpreter.setUseNNAPI(false);
        segmentator.cornerOutput = (float[][][]) Array.newInstance(float.class, 1, 4, 2);
        segmentator.scoreOutput = (float[][]) Array.newInstance(float.class, 1, 2);

        return segmentator;
    }

    /**
     * The 224 default is overwritten by create, the only way to obtain an instance.
     */
    private int inputSize = 224;
    private Interpreter interpreter;
    private ByteBuffer imgData;
    private int[] imagePixels;



    /**
     * Rewinding makes each call write from position 0. Pixels are written in row-major order as R,
     * G, B floats in [0, 1], with the alpha byte masked away: 0xFF8040 gives 1.0, 128/255 ≈ 0.502
     * and 64/255 ≈ 0.251. The inputSize² × 3 floats exactly fill the buffer.
     */
    private void fillInputBuffer() {
        ((Buffer) imgData).rewind();

        for (int y = 0; y < inputSize; y++) {
            for (int x = 0; x < inputSize; x++) {
                int pixelValue = imagePixels[y * inputSize + x];
                imgData.putFloat((((pixelValue >> 16) & 0xFF) ) / 255.0f);
                imgData.putFloat((((pixelValue >> 8) & 0xFF)) / 255.0f);
                imgData.putFloat(((pixelValue & 0xFF) )/ 255.0f);
            }
        }
    }

    /**
     * The order matters: preprocess fills imagePixels, fillInputBuffer turns them into imgData,
     * and runInference reads imgData.
     */
    public DetectionResult2 detect(Mat image) {
        // preprocess
        preprocess(image);
        fillInputBuffer();
        return runInference(image);

    }

}
