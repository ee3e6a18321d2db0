/*
 * Prepares the app's local database inside the "databases" folder under the app data directory.
 * checkDatabase compares the version kept by DatabaseProfile with the version in string resources
 * and empties the folder on a mismatch or error. If the named file is then absent, it creates it
 * through SQLiDB, copies the bundled asset over it and records the new version. deleteDataBase
 * removes the folder's files and the folder itself.
 */
package com.cyvavo.mindlook.SQLi

import android.content.Context
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.DatabaseProfile
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DBInit {
    companion object {
        /**
         * Does nothing if the folder is missing; only direct children are deleted.
         */
        fun deleteDataBase(context: Context) {
            val destPath = context.applicationInfo.dataDir + "/databases/"
            var f = File(destPath)
            if (f.exists()) {
                // A folder is deleted only once it is empty.
                f.listFiles()?.forEach { it.delete() }
                f.delete()
            }
        }

        fun checkDatabase(context: Context): String? {
            var db: SQLiDB
            val dbPathFolder: String
            val dbFile: File
            val dbName = context.getString(R.string.Local_Database_Name)
            val newDataBaseVersion: String = context.getString(R.string.Local_Database_Version)
            // parseInt throws NumberFormatException for a non-numeric resource, and nothing here
            // catches it.
            val newDBVersion = Integer.parseInt(newDataBaseVersion)
            val dst = File(context.applicationInfo.dataDir + "/databases/")
            // Wipe the stored databases when the version differs or cannot be read
            if (dst.exists()) {
                try {
                    val dbProfile = DatabaseProfile(context)
                    // For example, a stored version 3 and a resource version 4 delete every file
                    // in the folder, so the existence check below fails and the database is
                    // rebuilt.
                    if (dbProfile.getDBVersion() != newDBVersion) {
                        for (file in dst.listFiles() ?: emptyArray()) {
                            file.delete()
                        }
                    }
                } catch (e: Exception) {
                    for (file in dst.listFiles() ?: emptyArray()) {
                        file.delete()
                    }
                }
            }

            dbPathFolder = context.applicationInfo.dataDir + "/databases/" + dbName
            dbFile = File(dbPathFolder)
            if (!dbFile.exists()) {
                try {

                    // Opening and closing a writable database creates the file and its folder,
                    // which FileOutputStream needs before it can write.
                    db = SQLiDB(context, dbName, null, newDBVersion)
                    db.writableDatabase.close()
                    db.close()

                    // Overwrite the freshly created database with the bundled asset copy
                    val input: InputStream = context.assets.open(dbName)

                    val os = FileOutputStream(dbPathFolder)
                    input.copyTo(os)

                    input.close()
                    os.close()

                    // The version is recorded only after the copy has succeeded.
                    val dbProfile = DatabaseProfile(context)
                    dbProfile.addDBProfile(newDBVersion)
                    return "created"
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // The caller receives "created", "already" or this exception message, which
                    // may be null.
                    return e.message
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    return ex.message
                }
            }

            return "already"
        }
    }
}
