/*
 * Extracts and creates zip archives through zip4j. The unzip overloads reach unzip(File, String,
 * String), which validates the archive, applies a password only to encrypted archives, and refuses
 * entries whose resolved path falls outside the destination. It then extracts everything and
 * returns the non-directory entries as files under the destination. The zip overloads reach the
 * four-argument zip, which gets an output path from buildDestinationZipFilePath, sets compression
 * and optional encryption, and returns that path, or null when zip4j reports an error.
 */
package com.elbevik.app.xuequ.common.util;

import android.text.TextUtils;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 使用zip4j实现zip加密解密<br />
 */
public class Zip4jUtil {

	private Zip4jUtil() {}

	/**
	 * 解压文件到指定目录
	 * 
	 * @throws ZipException
	 */
	public static File[] unzip(String zipFile, String dest, String passwd) throws ZipException {
		return unzip(new File(zipFile), dest, passwd);
	}

	public static File[] unzip(String zipFile, String passwd) throws ZipException {
		File zip = new File(zipFile);
		// With no destination, the archive's own folder is used: "/sdcard/a/b.zip" extracts into
		// "/sdcard/a".
		String dest = zip.getParentFile().getAbsolutePath();// default directory
		return unzip(zip, dest, passwd);
	}

	/**
	 * 解压文件到指定目录
	 * 
	 * @throws ZipException
	 */
	public static File[] unzip(File zipFile, String dest, String passwd) throws ZipException {
		ZipFile zFile = new ZipFile(zipFile);
		// The charset is set before the headers are read, so entry names are decoded as GBK.
		zFile.setFileNameCharset("GBK");
		if (!zFile.isValidZipFile()) {
			throw new ZipException("压缩文件不合法,可能被损坏.");
		}
		File destDir = new File(dest);
		if (destDir.isDirectory() && !destDir.exists()) {
			destDir.mkdir();
		}
		// An encrypted archive with an empty password reaches extraction with no password set.
		if (zFile.isEncrypted()) {
			if (!TextUtils.isEmpty(passwd)) {
				zFile.setPassword(passwd.toCharArray());
			}
		}
		List<FileHeader> headers = zFile.getFileHeaders();
		// The path check runs over the full header list before extractAll, so an archive with even
		// one out-of-bounds entry writes nothing.
		checkEntryPaths(headers, destDir);
		zFile.extractAll(dest);
		List<File> extractedFileList = new ArrayList<File>();
		// The returned array is built from the header names rather than by scanning the disk, so
		// it lists the archive's file entries and excludes directories.
		for (FileHeader fileHeader : headers) {
			if (!fileHeader.isDirectory()) {
				extractedFileList.add(new File(destDir, fileHeader.getFileName()));
			}
		}
		File[] extractedFiles = new File[extractedFileList.size()];
		extractedFileList.toArray(extractedFiles);
		return extractedFiles;
	}

	private static void checkEntryPaths(List<FileHeader> headers, File destDir) throws ZipException {
		if (headers == null) {
			return;
		}
		try {
			// Canonical paths resolve ".." segments, so with base "/data/out" an entry "../x"
			// resolves to "/data/x" and is rejected; the prefix carries a trailing separator, so a
			// sibling such as "/data/out2/x" does not pass as inside.
			String base = destDir.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			for (FileHeader fileHeader : headers) {
				String path = new File(destDir, fileHeader.getFileName()).getCanonicalPath();
				if (!path.equals(base) && !path.startsWith(prefix)) {
					throw new ZipException("压缩文件包含非法路径: " + fileHeader.getFileName());
				}
			}
		} catch (IOException e) {
			// A canonicalisation failure surfaces as a ZipException that keeps only the message.
			throw new ZipException(e.getMessage());
		}
	}

	/**
	 * 创建zip文件
	 * 
	 * @param srcPath 资源路径
	 */
	public static String zip(String srcPath) {
		return zip(srcPath, null);
	}

	/**
	 * 创建zip文件
	 * 
	 * @param srcPath 资源路径
	 * @param password 创建的zip包的加密密码
	 */
	public static String zip(String srcPath, String password) {
		return zip(srcPath, null, password);
	}

	/**
	 * 创建zip文件
	 * 
	 * @param srcPath 资源路径
	 * @param destPath 目标路径
	 * @param password 创建的zip包的加密密码
	 */
	public static String zip(String srcPath, String destPath, String password) {
		// containRoot defaults to true, so a folder is stored under its own name inside the
		// archive.
		return zip(srcPath, destPath, true, password);
	}

	/**
	 * 创建zip文件
	 * 
	 * @param srcPath 资源路径
	 * @param destPath 目标路径
	 * @param containRoot 是否包含该根目录
	 * @param password 创建的zip包的加密密码
	 */
	public static String zip(String srcPath, String destPath, boolean containRoot, String password) {
		File src = new File(srcPath);
		String dest = buildDestinationZipFilePath(src, destPath);
		ZipParameters parameters = new ZipParameters();
		parameters.setCompressionMethod(8);
		parameters.setCompressionLevel(5);
		// Encryption is switched on only for a non-empty password; otherwise the archive is
		// written unencrypted.
		if (!TextUtils.isEmpty(password)) {
			parameters.setEncryptFiles(true);
			parameters.setEncryptionMethod(0);
			parameters.setPassword(password.toCharArray());
		}
		try {
			ZipFile zipFile = new ZipFile(dest);
			if (src.isDirectory()) {
				// 如果不选择包含根目录,则将跟目录下的所有文件(夹)逐个加入
				if (!containRoot) {
					// Each direct child is added on its own, so the folder's name does not appear
					// in the entry paths.
					File[] files = src.listFiles();
					ArrayList<File> temp = new ArrayList<File>();
					Collections.addAll(temp, files);
					zipFile.addFiles(temp, parameters);
				} else {
					zipFile.addFolder(src, parameters);
				}
			} else {
				zipFile.addFile(src, parameters);
			}
		} catch (ZipException e) {
			e.printStackTrace();
			dest = null; // 压缩失败,destFile置为空否则将返回一个错误的压缩文件
		}
		return dest;
	}

	/**
	 * With no destination, the zip sits beside the source: "/a/report.txt" gives "/a/report.zip"
	 * and the folder "/a/pics" gives "/a/pics.zip". Only the last dot counts, so "x.tar.gz"
	 * becomes "x.tar.zip". A destination ending in the separator gets the same derived name
	 * appended, and any other destination is used unchanged as the full file path.
	 */
	private static String buildDestinationZipFilePath(File srcFile, String destParam) {
		String fileName;
		if (TextUtils.isEmpty(destParam)) {
			if (srcFile.isDirectory()) {
				fileName = srcFile.getParent() + File.separator + srcFile.getName() + ".zip";
			} else {
				int dotIndex = srcFile.getName().lastIndexOf(".");
				String file_name = dotIndex >= 0 ? srcFile.getName().substring(0, dotIndex) : srcFile.getName();
				fileName = srcFile.getParent() + File.separator + file_name + ".zip";
			}
		} else {
			createDestDirectoryIfNecessary(destParam); // 在指定路径不存在的情况下将其创建出来
			if (destParam.endsWith(File.separator)) {
				String filename = "";
				if (srcFile.isDirectory()) {
					filename = srcFile.getName();
				} else {
					int dotIndex = srcFile.getName().lastIndexOf(".");
					filename = dotIndex >= 0 ? srcFile.getName().substring(0, dotIndex) : srcFile.getName();
				}
				fileName = destParam + filename + ".zip";
			} else {
				fileName = destParam;
			}
		}
		return fileName;
	}

	/**
	 * A destination ending in the separator is itself the directory; otherwise the directory is
	 * the part before the last separator, so "/out/x.zip" creates "/out", and mkdirs also creates
	 * any missing parent folders.
	 */
	private static void createDestDirectoryIfNecessary(String destParam) {
		File destDir;
		if (destParam.endsWith(File.separator)) {
			destDir = new File(destParam);
		} else {
			// If destParam contains no separator, the folder is the current working directory.
			int sepIndex = destParam.lastIndexOf(File.separator);
			destDir = sepIndex >= 0 ? new File(destParam.substring(0, sepIndex)) : new File(destParam).getAbsoluteFile().getParentFile();
		}
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
	}
}
