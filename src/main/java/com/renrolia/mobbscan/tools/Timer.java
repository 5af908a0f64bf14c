/*
 * Collects per-stage timings and appearance scores for a batch of scanned documents in static maps
 * shared by every caller, then logs averages, totals and worst cases. Callers get the single
 * instance through getInstance, which also starts the clock. They then add durations keyed by id
 * through the addTime methods and scores keyed by image name through addAppearanceValue. A final
 * logTimes call reads every map and derives per-document figures from the time elapsed since the
 * first getInstance. timerToFile separately appends the instance's text buffer to a file.
 */
package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class Timer{
	private static Timer instance;
	/**
	 * Replaced by the logger given to getInstance(Logger) only when that call is the one that
	 * creates the instance.
	 */
	private static Logger LOG = LoggerFactory.getLogger(Timer.class);
	
	/**
	 * Each timing map holds the accumulated milliseconds per id, so repeated calls for one id add
	 * up rather than overwrite.
	 */
	private static ConcurrentHashMap<String, Long> timesDetector = new ConcurrentHashMap<String, Long>();
	private static ConcurrentHashMap<String, Long> timesPreprocessor = new ConcurrentHashMap<String, Long>();
	private static ConcurrentHashMap<String, Long> timesOCR = new ConcurrentHashMap<String, Long>();
	/**
	 * Appearance maps keep one score per image name; a later score for the same name replaces the
	 * earlier one.
	 */
	private static ConcurrentHashMap<String, Double> frontAppearanceValues = new ConcurrentHashMap<String, Double>();
	private static ConcurrentHashMap<String, Double> backAppearanceValues = new ConcurrentHashMap<String, Double>();

	private static ConcurrentHashMap<String, Long> timesCorrectionMRZ = new ConcurrentHashMap<String, Long>();
	private static ConcurrentHashMap<String, Long> timesCorrectionBack = new ConcurrentHashMap<String, Long>();
	private static ConcurrentHashMap<String, Long> timesCorrectionRegion = new ConcurrentHashMap<String, Long>();
	private static ConcurrentHashMap<String, Long> timesOf = new ConcurrentHashMap<String, Long>();
	private static long start = 0l;
	private static long total = 0l;

	/**
	 * Holds the text that timerToFile writes; it belongs to the instance, unlike the static maps.
	 */
	StringBuffer logger = new StringBuffer();

	
	public static Timer getInstance(){
		if(instance==null){
			instance = new Timer();
			// Starting the clock here leaves any work done before the first getInstance call
			// outside the measured total.
			start = System.currentTimeMillis();
		}
		return instance;
	}
	
	public static Timer getInstance(Logger LOG){
		if(instance==null){
			instance = new Timer();
			start = System.currentTimeMillis();
			// A later call with a different logger leaves LOG unchanged, because this branch runs
			// only once.
			Timer.LOG = LOG;
		}
		return instance;
	}
		
	/**
	 * A null id is ignored; otherwise the time joins the running sum, so 120 and then 80 for the
	 * same id leaves 200.
	 */
	public void addTimeDetector(String id, String imageName, long time){
		if(id!=null){
			if(!timesDetector.containsKey(id)){
				timesDetector.put(id, time);
			}
			else{
				timesDetector.put(id, timesDetector.get(id) + time);
			}
		}
	}
	public void addTimePreprocessor(String id, String imageName, long time){
		if(id!=null){
			if(!timesPreprocessor.containsKey(id)){
				timesPreprocessor.put(id, time);
			}
			else{
				timesPreprocessor.put(id, timesPreprocessor.get(id) + time);
			}
		}
	}
	public void addTimeOCR(String id, String imageName, long time){
		if(id!=null){
			if(!timesOCR.containsKey(id)){
				timesOCR.put(id, time);
			}
			else{
				timesOCR.put(id, timesOCR.get(id) + time);
			}
		}
	}

	/**
	 * Null image names and sides other than FRONT and BACK are dropped.
	 */
	public void addAppearanceValue(String imageName, MobbScanDocumentSide documentSide, double value){
		if(imageName!=null){
			if (MobbScanDocumentSide.FRONT == documentSide){
				frontAppearanceValues.put(imageName, Double.valueOf(value));
			}else if (MobbScanDocumentSide.BACK == documentSide){
				backAppearanceValues.put(imageName, Double.valueOf(value));
			}
			
		}
	}


	public void addTimeCorrectionMRZ(String id, long time){
		if(id!=null){
			if(!timesCorrectionMRZ.containsKey(id)){
				timesCorrectionMRZ.put(id, time);
			}
			else{
				timesCorrectionMRZ.put(id, timesCorrectionMRZ.get(id) + time);
			}
		}
	}
	public void addTimeCorrectionRegion(String id, long time){
		if(id!=null){
			if(!timesCorrectionRegion.containsKey(id)){
				timesCorrectionRegion.put(id, time);
			}
			else{
				timesCorrectionRegion.put(id, timesCorrectionRegion.get(id) + time);
			}
		}
	}
	public void addTimeCorrectionBack(String id, long time){
		if(id!=null){
			if(!timesCorrectionBack.containsKey(id)){
				timesCorrectionBack.put(id, time);
			}
			else{
				timesCorrectionBack.put(id, timesCorrectionBack.get(id) + time);
			}
		}
	}

	public void addTimeOf(String id, long time){
		if(id!=null){
			if(!timesOf.containsKey(id)){
				timesOf.put(id, time);
			}
			else{
				timesOf.put(id, timesOf.get(id) + time);
			}
		}
	}

	/**
	 * Call this after all times are added: total is taken from the clock at this moment, and the
	 * maps are read once.
	 */
	public void logTimes(){
		total = System.currentTimeMillis()-start;
		long timePreprocessorSum = 0l;
		long timeDetectorSum = 0l; long timeOCRSum = 0l;
		long timeCorrectionMRZ = 0l; long timeCorrectionRegion = 0l;
		long timeCorrectionBack = 0l; long timeOf = 0l;
		
		// Each call logs the map's average and returns its sum; only the detector, preprocessor
		// and OCR sums feed the per-document figures.
		timeCorrectionMRZ = this.logTimes("CorrectionMRZ", timesCorrectionMRZ);
		timeCorrectionRegion = this.logTimes("CorrectionRegion", timesCorrectionRegion);
		timeCorrectionBack = this.logTimes("CorrectionBack", timesCorrectionBack);
		timeOf = this.logTimes("TimesOf", timesOf);

		timeDetectorSum = this.logTimes("Detector", timesDetector);
		timePreprocessorSum = this.logTimes("Preprocessor", timesPreprocessor);
		timeOCRSum = this.logTimes("OCR", timesOCR);
		
		// Counts documents as the larger of the preprocessor and OCR entry counts; detector
		// entries are not counted.
		int totalDocs = Math.max(timesPreprocessor.size(), timesOCR.size());
		
		if(totalDocs>0){
			// Uses integer division: with total 10000, detector 1000, preprocessor 3000, OCR 2000
			// and 4 documents this logs 1000 ms, and the next line logs (10000-1000)/4 = 2250 ms.
			LOG.debug("Average other tasks time = "+(total-timeDetectorSum-timePreprocessorSum-timeOCRSum)/totalDocs + " ms.");
			LOG.debug("Time / document = "+(total-timeDetectorSum)/totalDocs + " ms.");
		}

		this.logAppearanceValues(MobbScanDocumentSide.FRONT.toString(), frontAppearanceValues);
		this.logAppearanceValues(MobbScanDocumentSide.BACK.toString(), backAppearanceValues);
		
		this.logWorstTimes("Preprocessor", timesPreprocessor, 10);
		this.logWorstTimes("OCR", timesOCR, 10);

	}
	
	/**
	 * Copies the map into a TreeMap ordered by value, highest first, and stops after top entries,
	 * so a top of zero or less logs every entry.
	 */
	private void logWorstTimes(String tag, ConcurrentHashMap<String, Long> hash, int top){
		LOG.debug("Worst times of " + tag + ":");
		
		ValueComparator comparator =  new ValueComparator(hash);
        TreeMap<String,Long> sortedMap = new TreeMap<String,Long>(comparator);
        
        sortedMap.putAll(hash);
        
        int count = 0;
        for (Map.Entry<String, Long> entry : sortedMap.entrySet()) {
        	LOG.debug(entry.getKey() + " -> " + entry.getValue() + " ms.");
        	
        	if(++count==top){ break; }
        }
	}
	
	/**
	 * Logs the integer average of the values; an empty map logs nothing and returns 0.
	 */
	private long logTimes(String tag, ConcurrentHashMap<String, Long> hash){
		Enumeration<String> keys = hash.keys();
		long timeSum = 0l;
		while(keys.hasMoreElements()){
			String key = keys.nextElement();
			long time = hash.get(key);
			timeSum+=time;
		} 
		if(hash.size()>0){
			LOG.debug("Average " + tag + " time = "+(timeSum/hash.size()) + " ms.");
		}
		return timeSum;
	}

	/**
	 * Logs the mean, the lowest score with its image name, and the count below 25, naming each
	 * such image. With an empty map the minimum is reported as Double.MAX_VALUE and the path as an
	 * empty string.
	 */
	private void logAppearanceValues(String tag, ConcurrentHashMap<String, Double> hash){
		Enumeration<String> keys = hash.keys();
		double valueSum = 0d;
		double minValue = Double.MAX_VALUE;
		String minAppearanceImage = "";
		double menor25 = 0d;
		while(keys.hasMoreElements()){
			String key = keys.nextElement();
			double value = hash.get(key);
			valueSum += value;

			if(value<minValue){
				minValue = value;
				minAppearanceImage = key;
			}
			if(value<25){
				menor25 = menor25 + 1d;
				LOG.debug("Minor than 25 ("+ value + ") appearance image = " + key);
			}
		} 
		if(hash.size()>0){
			LOG.debug("Average " + tag + " appearance value = "+(valueSum/hash.size()) + " for " + hash.size() + " documents" );
		}
		LOG.debug("Min " + tag + " appearance value = "+(minValue));
		LOG.debug("Min " + tag + " appearance value path = "+(minAppearanceImage));
		LOG.debug("Minor than 25 appearance value = "+(menor25));
	}

	/**
	 * Sorts keys by their mapped value, highest first; values 300, 500 and 100 put their keys in
	 * the order 500, 300, 100.
	 */
	class ValueComparator implements Comparator<String> {

        Map<String, Long> base;
        public ValueComparator(Map<String, Long> base) {
            this.base = base;
        }

        // Note: this comparator imposes orderings that are inconsistent with equals.    
        public int compare(String a, String b) {
            if (base.get(a) >= base.get(b)) {
                return -1;
            } else {
                return 1;
            } // returning 0 would merge keys
        }
    }
	
	public void timerToFile(String path, String file){
		loggerToFile(logger, path, file);
	}
	
	/**
	 * Opens the file in append mode at path plus the platform separator plus file. A null buffer
	 * writes nothing, and an IOException is printed rather than thrown, so the caller does not
	 * learn that the write failed.
	 */
	public static void loggerToFile(StringBuffer logger, String path, String file){
		if(logger!=null){
			FileWriter fw;
			try {
				fw = new FileWriter(path + File.separator + file, true);
				fw.write(logger.toString());
				fw.flush();
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}

}
