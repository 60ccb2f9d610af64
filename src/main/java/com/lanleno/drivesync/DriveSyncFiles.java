/*
 * Keeps sync files on the device in place of a remote Drive, either as plain files in a fixed
 * folder under public Downloads or as MediaStore Downloads entries. usesMediaStore picks the
 * branch in every method, and since it returns false the plain-file branch is the one that runs.
 * uploadFile, uploadFileCopy and findFile hand back Drive File model objects whose id is an
 * absolute path or a content URI string. downloadFile, openInputStream2 and deleteFile take that
 * id back, so an id only works under the same mode that produced it.
 */
package com.lanleno.drivesync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lanleno.MainApplication;
import com.lanleno.utils.FileUtils;

import app.intent.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class DriveSyncFiles {


	public static void deleteFile (String fileId) {
		// The id is parsed as a content URI in MediaStore mode and read as a filesystem path
		// otherwise.
		if (usesMediaStore ()) {
			ContentResolver resolver = MainApplication.getAppContext ().getContentResolver ();
			Uri uri = Uri.parse (fileId);
			resolver.delete (uri, null, null);
		}
		else {
			new File (fileId).delete ();
		}
	}

	public static void downloadFile (String fileId, File fileOutDebug) throws IOException {
		if (usesMediaStore ()) {
			Uri uri = Uri.parse (fileId);
			FileUtils.copyUriToFile (uri, fileOutDebug);
		}
		else {

			// The output file is created before copying, so it exists even when no source is
			// found.
			if (!fileOutDebug.exists ())
				fileOutDebug.createNewFile ();


			File fileDebug = new File (fileId);
			// Falls back to the same path with ".zip" appended. For example, an id of
			// "/x/SyncDebug/data" is read from "/x/SyncDebug/data.zip" when the first path does
			// not exist.
			if (!fileDebug.exists ()) {
				fileId = fileId + ".zip";
				fileDebug = new File (fileId);
			}

			FileUtils.copyFile (fileDebug, fileOutDebug);
		}
	}

	public static Uri getDownloadsUri () {
		return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
	}


	/**
	 * Returns false, so every caller in this class takes its java.io.File branch.
	 */
	public static boolean usesMediaStore () {
		return false;
	}


	/**
	 * Creates the folder and its parents on demand and ignores the result of mkdirs. Callers then
	 * work on the returned path whether or not creation succeeded.
	 */
	public static File getSyncDebugDir () {
		String path = getSyncDebugPath ();
		File dir = new File (path);
		if (!dir.exists ())
			dir.mkdirs ();

		return dir;
	}


	public static String getSyncDebugPath () {
		return Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS)
				.getAbsolutePath () + File.separator +
				"MoodTracker" + File.separator +
				"SyncDebug";
	}


	/**
	 * Gives the same folder as getSyncDebugPath, but relative to the storage root, which is the
	 * form MediaStore expects in RELATIVE_PATH.
	 */
	public static String getSyncDebugRelativePath () {
		return Environment.DIRECTORY_DOWNLOADS + File.separator +
				"MoodTracker" + File.separator +
				"SyncDebug";
	}


	/**
	 * Adds a new row to the Downloads collection and returns the content URI from
	 * ContentResolver.insert, which callers then use as the file id.
	 */
	public static Uri insertDownload (Context context, String fileName, String relativePath, String mimeType) {
		ContentValues values = new ContentValues ();
		values.put (MediaStore.MediaColumns.DISPLAY_NAME, fileName);
		values.put (MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
		values.put (MediaStore.MediaColumns.MIME_TYPE, mimeType);

		Uri extContentUri = getDownloadsUri ();
		return context.getContentResolver ().insert (extContentUri, values);
	}


	/**
	 * Callers own the returned stream and must close it.
	 */
	public static InputStream openInputStream2 (String fileId) throws FileNotFoundException {
		if (usesMediaStore ()) {
			ContentResolver resolver = MainApplication.getAppContext ().getContentResolver ();
			Uri uri = Uri.parse (fileId);
			return resolver.openInputStream (uri);
		}


		File debugFile = new File (fileId);
		return new FileInputStream (debugFile);

	}


	/**
	 * Finds a sync file in the local debug folder by file name.
	 */
	public static com.google.api.services.drive.model.File findFile (String fileName, String mimeType) {
		if (usesMediaStore ()) {
			Context context = MainApplication.getAppContext ();

			Uri uri = queryDownloadUri (context, fileName, getSyncDebugRelativePath (), mimeType);
			if (uri == null)
				return null;

			com.google.api.services.drive.model.File file = new com.google.api.services.drive.model.File ();
			file.setId (uri.toString ());
			return file;
		}

		File dir = getSyncDebugDir ();
		File[] files = dir.listFiles ();
		// listFiles returns null when the folder cannot be listed, and that case is reported as
		// not found.
		if (files == null)
			return null;

		for (File file : files) {
			// Names must match exactly, and the first match in listFiles order is returned.
			if (StringUtils.equalsSafe (fileName, file.getName ())) {
				com.google.api.services.drive.model.File res = new com.google.api.services.drive.model.File ();
				res.setId (file.getAbsolutePath ());
				return res;
			}
		}

		return null;
	}



	public static Uri queryDownloadUri (
			Context context,
			String fileName,
			String relativePath,
			String mimeType
	) {


		Cursor c = null;
		try {
			ContentResolver resolver = context.getContentResolver ();
			Uri uriContent = getDownloadsUri ();

			c = resolver.query (
					uriContent,
					new String[] {
							MediaStore.MediaColumns._ID,
							MediaStore.MediaColumns.RELATIVE_PATH,
							MediaStore.MediaColumns.DISPLAY_NAME
					},
					MediaStore.MediaColumns.DISPLAY_NAME + "=?  ",
					new String[] {
							fileName
					},
					null
			);
			// moveToFirst is false on an empty cursor, so a name with no matching row falls
			// through to null.
			if (c != null && c.moveToFirst () && !c.isAfterLast ()) {
				String id = c.getString (c.getColumnIndex (MediaStore.MediaColumns._ID));
				c.getString (c.getColumnIndex (MediaStore.MediaColumns.RELATIVE_PATH));
				c.getString (c.getColumnIndex (MediaStore.MediaColumns.DISPLAY_NAME));

				if (!StringUtils.isBlank (id)) {
					// Builds the URI from the row _ID under the external files collection instead
					// of reading a URI from the cursor.
					return Uri.parse ("content://media/external/file/" + id);
				}
			}

		}
		catch (Exception ex) {
			// lookup failures are treated as "not found"
		}
		finally {
			try {
				c.close ();
			}
			catch (Exception ex) {
			}
		}

		// Reached when no row matches, when the id is blank, or when the query throws.
		return null;
	}


	public static com.google.api.services.drive.model.File uploadFile (File fileInDebug, String mimeType) throws IOException {
		if (usesMediaStore ()) {
			Context context = MainApplication.getAppContext ();


			// Looks up an existing entry by name first so the upload writes into it instead of
			// adding a second entry with the same name.
			Uri uri = queryDownloadUri (context, fileInDebug.getName (), getSyncDebugRelativePath (), mimeType);
			if (uri == null) {
				uri = insertDownload (context, fileInDebug.getName (), getSyncDebugRelativePath (), mimeType);
			}



			InputStream is = null;
			OutputStream os = null;
			try {
				is = new FileInputStream (fileInDebug);
				os = context.getContentResolver ().openOutputStream (uri);
				// When no output stream can be opened, nothing is copied, but the URI is still
				// returned as the id.
				if (os != null) {
					FileUtils.copyStream (is, os);
				}
			}
			finally {
				FileUtils.closeQuietly (is);
				FileUtils.closeQuietly (os);
			}


			com.google.api.services.drive.model.File file = new com.google.api.services.drive.model.File ();
			file.setId (uri.toString ());
			return file;
		}


		// Keeps the source file name, so findFile can later locate the copy by that name.
		File fileDebug = new File (getSyncDebugDir (), fileInDebug.getName ());

		FileUtils.copyFile (fileInDebug, fileDebug);


		com.google.api.services.drive.model.File res2 = new com.google.api.services.drive.model.File ();
		res2.setId (fileDebug.getAbsolutePath ());
		return res2;
	}


	/**
	 * Follows the same steps as uploadFile and returns an id in the same form.
	 */
	public static com.google.api.services.drive.model.File uploadFileCopy (File fileInDebug, String mimeType) throws IOException {
		if (usesMediaStore ()) {
			Context context = MainApplication.getAppContext ();


			Uri uri = queryDownloadUri (context, fileInDebug.getName (), getSyncDebugRelativePath (), mimeType);
			if (uri == null) {
				uri = insertDownload (context, fileInDebug.getName (), getSyncDebugRelativePath (), mimeType);
			}



			InputStream is = null;
			OutputStream os = null;
			try {
				is = new FileInputStream (fileInDebug);
				os = context.getContentResolver ().openOutputStream (uri);
				if (os != null) {
					FileUtils.copyStream (is, os);
				}
			}
			finally {
				FileUtils.closeQuietly (is);
				FileUtils.closeQuietly (os);
			}


			com.google.api.services.drive.model.File file = new com.google.api.services.drive.model.File ();
			file.setId (uri.toString ());
			return file;
		}


		File fileDebug = new File (getSyncDebugDir (), fileInDebug.getName ());

		FileUtils.copyFile (fileInDebug, fileDebug);

		com.google.api.services.drive.model.File res2 = new com.google.api.services.drive.model.File ();
		res2.setId (fileDebug.getAbsolutePath ());
		return res2;
	}
}
