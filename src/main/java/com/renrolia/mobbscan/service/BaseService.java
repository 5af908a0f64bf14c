/*
 * File helpers shared by service subclasses: copying an image (from a path or from a stream) into
 * a folder that is created on demand, copying, deleting, appending to and reading files, and
 * setting permissions. Both saveFile overloads and createFoldder call setPermissions right after
 * mkdirs, so folders they create get write, read and execute for the owner only. Exceptions are
 * caught rather than thrown. Callers learn of a failure only through saveFile's null return, and
 * not at all from the void methods or readFile.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.tools.IOUtils;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseService {

	static final Logger LOG = LoggerFactory.getLogger(BaseService.class);

	/**
	 * Copies the file at path image to filePath, creating folderPath first if it is missing.
	 * Returns filePath on success, or null when the source is missing, the folder cannot be made,
	 * or an IOException or IllegalStateException occurs. filePath is used as given and is not
	 * checked to lie inside folderPath.
	 */
	protected String saveFile(final String image, final String folderPath, final String filePath) {
		File folder = new File(folderPath);
		boolean folderCreated = folder.exists();
		String pathReturn = null;

		try {
			if (!folderCreated) {
				folderCreated = folder.mkdirs();
				setPermissions(folder, true, true, true, true);
			}

			File src = new File(image);

			// Both conditions must hold; if the source file is absent nothing is written and null
			// is returned.
			if ((src.exists()) && (folderCreated)) {
				File dst = new File(filePath);

				FileInputStream inStream = new FileInputStream(src);
				FileOutputStream outStream = new FileOutputStream(dst);

				IOUtils.copy(inStream, outStream);

				inStream.close();
				outStream.close();
				pathReturn = filePath;
			} else
				pathReturn = null;

		} catch (IllegalStateException e) {
			LOG.error("Error writting input image to disk.", e);
		} catch (IOException e) {
			LOG.error("Error writting input image to disk.", e);
		}
		return pathReturn;
	}

	/**
	 * Same flow as the path overload, but the source is a caller-supplied stream. On the success
	 * path it is closed here, so the caller must not reuse it.
	 */
	protected String saveFile(final InputStream image, final String folderPath, final String filePath) {
		File folder = new File(folderPath);
		boolean folderCreated = folder.exists();
		String pathReturn = null;

		try {
			if (!folderCreated) {
				folderCreated = folder.mkdirs();
				setPermissions(folder, true, true, true, true);
			}

			if (folderCreated) {
				File dst = new File(filePath);

				FileOutputStream outStream = new FileOutputStream(dst);

				IOUtils.copy(image, outStream);

				image.close();
				outStream.close();
				pathReturn = filePath;
			} else
				pathReturn = null;

		} catch (IllegalStateException e) {
			LOG.error("Error writting input image to disk.", e);
		} catch (IOException e) {
			LOG.error("Error writting input image to disk.", e);
		}
		return pathReturn;
	}

	/**
	 * Copies srFile to dtFile in 1024-byte chunks and returns nothing. A missing source only logs
	 * a warning. Any exception logs an error message without its cause.
	 */
	protected void copyFile(String srFile, String dtFile) {
		File f1 = new File(srFile);
		try {
			if (f1.exists()) {
				File f2 = new File(dtFile);
				InputStream in = new FileInputStream(f1);

				OutputStream out = new FileOutputStream(f2);

				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of stream, which ends the loop through the > 0 test.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
			} else {
				LOG.warn(srFile + " does not exist!");
			}
		} catch (Exception e) {
			LOG.error("Error copying " + srFile + " to " + dtFile);
		}
	}

	/**
	 * The boolean returned by delete is ignored, so a failed delete goes unnoticed by the caller.
	 */
	protected void deleteFile(String filePath) {
		File file = new File(filePath);

		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Creates the folder if it does not exist.
	 * 
	 * @param path folder path
	 */
	protected void createFoldder(final String path) {
		final File file = new File(path);
		if (!file.exists()) {
			LOG.debug("Desired folder does not exist. Creating...");
			if (file.mkdirs()) {
				setPermissions(file, true, true, true, true);
			} else {
				LOG.error("Error creating folder");
			}
		} else {
			LOG.debug("Folder already exists");
		}
	}

	/**
	 * Lines are appended without separators, so a file holding "ab" then "cd" on two lines yields
	 * "abcd". On IOException it returns whatever was read so far, which is empty when the file
	 * cannot be opened.
	 */
	protected String readFile(String path) {
		StringBuilder content = new StringBuilder();
		FileReader fr;
		try {
			fr = new FileReader(path);
			BufferedReader br = new BufferedReader(fr);
			String line = "";
			while ((line = br.readLine()) != null) {
				content.append(line);
			}
			fr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content.toString();
	}

	protected void writeFile(String path, String content) {
		FileWriter fw;
		try {
			// The true flag opens in append mode, so repeated calls add to the end of the file
			// instead of replacing it.
			fw = new FileWriter(path, true);
			fw.write(content);
			fw.close();
		} catch (IOException e) {
			LOG.error("Error writing timestamp to file!");
		}

	}

	/**
	 * With ownerOnly true each permission applies to the owner only; with false it applies to
	 * everybody. The success flags of the three setters are ignored.
	 */
	protected void setPermissions(File file, boolean isWritable, boolean isReadable, boolean isExecutable,
			boolean ownerOnly) {
		file.setWritable(isWritable, ownerOnly);
		file.setReadable(isReadable, ownerOnly);
		file.setExecutable(isExecutable, ownerOnly);
	}

}
