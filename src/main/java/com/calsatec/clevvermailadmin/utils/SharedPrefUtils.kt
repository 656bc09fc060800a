/*
 * Persists app settings in the default SharedPreferences file, with each key and value
 * AES-encrypted and Base64-encoded. Callers use the companion's static put and get methods. These
 * reach the SharedPrefUtils held by MyApplication.INSTANCE and forward to its private helpers,
 * which call SecurePreferences and its Editor. SecurePreferences keeps the backing file and raw
 * AES key in companion fields shared by all its instances and editors. Its init derives a lookup
 * name from the package name and a device identifier, then loads or creates a random AES key under
 * that name, and it must complete before any encrypt, decrypt or Editor call. Numbers and booleans
 * are stored as encrypted text and parsed back to the requested type on read.
 */
package com.calsatec.clevvermailadmin.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.preference.PreferenceManager
import com.calsatec.clevvermailadmin.MyApplication
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.HashMap
import java.util.HashSet
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Owns one SecurePreferences built from the given context, but the companion methods only ever
 * reach the instance at MyApplication.INSTANCE.sharedPreferences, so that instance must exist
 * before any of them runs.
 */
class SharedPrefUtils(context: Context) {

    companion object {
        /**
         * Plain key names; SecurePreferences encrypts them before they reach the backing file.
         */
        const val PREF_REGISTERED_DEVICE = "PREF_REGISTERED_DEVICE"
        const val PREF_SELECTED_LOCATION = "PREF_SELECTED_LOCATION"
        const val PREF_SESSION_TIME = "PREF_SESSION_TIME"


        /**
         * Both the check and the removal go through SecurePreferences, so the key is encrypted the
         * same way each time; a key that is absent causes no edit at all.
         */
        fun deleteKey(key: String) {
            if (MyApplication.INSTANCE.sharedPreferences.preferences.contains(key)) {
                MyApplication.INSTANCE.sharedPreferences.preferences.edit().remove(key).apply()
            }
        }

        /**
         * This method will put boolean values corresponding with key
         *
         * @param key   unique key
         * @param value {true, false}
         */
        fun putBoolean(key: String, value: Boolean) {
            MyApplication.INSTANCE.sharedPreferences.putBooleanToShare(key, value)
        }


        /**
         * This method will return boolean value corresponding with key on shared preference file
         *
         * @param key          unique key
         * @param defaultValue {true, false}
         */
        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return MyApplication.INSTANCE.sharedPreferences.getBooleanFromShare(key, defaultValue)
        }

        /**
         * This method will put float values corresponding with key
         *
         * @param key   unique key
         * @param value any float value
         */
        fun putFloat(key: String, value: Float) {
            MyApplication.INSTANCE.sharedPreferences.putFloatToShare(key, value)
        }

        /**
         * This method will return float value corresponding with key on shared preference file
         *
         * @param key          unique key
         * @param defaultValue any float value
         */
        fun getFloat(key: String, defaultValue: Float): Float {
            return MyApplication.INSTANCE.sharedPreferences.getFloatFromShare(key, defaultValue)
        }

        /**
         * This method will put integer values corresponding with key
         *
         * @param key   unique key
         * @param value any integer value
         */
        fun putInt(key: String, value: Int?) {
            MyApplication.INSTANCE.sharedPreferences.putIntToShare(key, value)
        }

        /**
         * This method will return integer value corresponding with key on
         * shared preference file
         *
         * @param key          unique key
         * @param defaultValue any integer value default is 0
         */
        fun getInt(key: String, defaultValue: Int? = 0): Int {
            // Omitting defaultValue uses 0, but an explicit null throws NullPointerException at
            // the !! before any lookup.
            return MyApplication.INSTANCE.sharedPreferences.getIntFromShare(
                key,
                defaultValue!!
            )
        }

        /**
         * This method will put long type values corresponding with key
         *
         * @param key   unique key
         * @param value any long value
         */
        fun putLong(key: String, value: Long) {
            MyApplication.INSTANCE.sharedPreferences.putLongToShare(key, value)
        }

        /**
         * This method will return long value corresponding with key on
         * shared preference file
         *
         * @param key          unique key
         * @param defaultValue any long value
         */
        fun getLong(key: String, defaultValue: Long): Long {
            return MyApplication.INSTANCE.sharedPreferences.getLongFromShare(key, defaultValue)
        }

        /**
         * This method will put string type values corresponding with key
         *
         * @param key   unique key
         * @param value any string value, null removes the key
         */
        fun putString(key: String, value: String?) {
            // An empty string is stored as an empty string, because encrypt returns empty input
            // unchanged, and getString reads it back as empty.
            MyApplication.INSTANCE.sharedPreferences.putStringOrReplace(key, value)
        }

        /**
         * This method will return string value corresponding with key on
         * shared preference file
         *
         * @param key          unique key
         * @param defaultValue any string value
         */
        fun getString(key: String, defaultValue: String? = null): String? {
            // Returns defaultValue only when the encrypted key is absent; an entry that exists but
            // fails to decrypt yields null instead of the default.
            return MyApplication.INSTANCE.sharedPreferences.getStringFromSharedPre(
                key,
                defaultValue
            )
        }

    }

    /**
     * Each SharedPrefUtils builds its own SecurePreferences, but every instance reads and writes
     * the companion's shared file and key fields.
     */
    private val preferences: SecurePreferences = SecurePreferences(context)


    /**
     * value?.run picks the put branch with the value as this; a null value falls through the elvis
     * to a remove, and whichever editor results is applied asynchronously.
     */
    private fun putStringOrReplace(key: String, value: String?) {
        (value?.run { preferences.edit().putString(key, this) }
            ?: kotlin.run { preferences.edit().remove(key) }).apply()
    }

    private fun getStringFromSharedPre(key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    /**
     * A null value is stored as 0, so a later getInt returns 0 rather than the caller's default.
     */
    private fun putIntToShare(key: String, value: Int?) =
        preferences.edit().putInt(key, value ?: 0).apply()

    private fun getIntFromShare(key: String, defValue: Int): Int =
        preferences.getInt(key, defValue)

    private fun putFloatToShare(key: String, value: Float) =
        preferences.edit().putFloat(key, value).apply()

    private fun getFloatFromShare(key: String, defValue: Float): Float =
        preferences.getFloat(key, defValue)

    private fun putBooleanToShare(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    private fun getBooleanFromShare(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    private fun putLongToShare(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    private fun getLongFromShare(key: String, defValue: Long): Long {
        return preferences.getLong(key, defValue)
    }

    /**
     * SharedPreferences wrapper that stores both keys and values AES-encrypted
     * in the default preference file.
     */
    class SecurePreferences(context: Context) : SharedPreferences {

        companion object {

            private val TAG = SecurePreferences::class.java.name
            /**
             * Gates only the Log calls; failures still return null or throw whether or not it is
             * set.
             */
            var isLoggingEnabled = false

            /**
             * Set by the first init and reused after that, so later instances ignore their context
             * for choosing the file.
             */
            private var sFile: SharedPreferences? = null
            /**
             * Raw AES key bytes, replaced on every init; encrypt and decrypt dereference it inside
             * their try blocks, so before any init they return null instead of throwing.
             */
            private var sKey: ByteArray? = null

            private const val ITERATIONS = 2000
            /**
             * Bits, so 256 gives 32 key bytes.
             */
            private const val KEY_SIZE = 256 //Rijndael
            private const val PRIMARY_PBE_KEY_ALG = "PBKDF2WithHmacSHA1"
            private const val BACKUP_PBE_KEY_ALG = "PBEWithMD5AndDES"
            private const val AES_KEY_ALG = "AES"
            /**
             * Used for the Cipher and SecretKeyFactory lookups, not for the KeyGenerator in
             * generateAesKeyValue.
             */
            private const val PROVIDER = "BC"

            @SuppressLint("HardwareIds")
            fun getDeviceSerialNumber(context: Context): String {
                return try {
                    val deviceSerial = Build::class.java.getField("SERIAL")[null] as String
                    if (TextUtils.isEmpty(deviceSerial)) Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ) else deviceSerial
                } catch (ignored: Exception) {
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                }
            }


            /**
             * NO_PADDING and NO_WRAP give one line without trailing '=' characters. For example, a
             * 32-byte key becomes 43 characters. decode uses the same flags so the two round-trip.
             */
            private fun encode(input: ByteArray): String {
                return Base64.encodeToString(
                    input,
                    Base64.NO_PADDING or Base64.NO_WRAP
                )
            }

            private fun decode(input: String): ByteArray {
                return Base64.decode(
                    input,
                    Base64.NO_PADDING or Base64.NO_WRAP
                )
            }

            /**
             * Null and empty input come back unchanged without touching the cipher. Other text is
             * UTF-8 encoded, encrypted with the transformation named only by AES_KEY_ALG and
             * Base64-encoded. Any exception yields null.
             */
            private fun encrypt(cleartext: String?): String? {
                if (cleartext == null || cleartext.isEmpty()) {
                    return cleartext
                }
                return try {
                    val cipher =
                        Cipher.getInstance(
                            AES_KEY_ALG,
                            PROVIDER
                        )
                    cipher.init(
                        Cipher.ENCRYPT_MODE,
                        SecretKeySpec(
                            sKey!!,
                            AES_KEY_ALG
                        )
                    )
                    encode(
                        cipher.doFinal(
                            cleartext.toByteArray(
                                charset(
                                    "UTF-8"
                                )
                            )
                        )
                    )
                } catch (e: Exception) {
                    if (isLoggingEnabled) {
                        Log.w(
                            TAG,
                            "encrypt",
                            e
                        )
                    }
                    null
                }
            }

            /**
             * Mirrors encrypt: null or empty input is returned as is, otherwise it is
             * Base64-decoded, decrypted and turned into a String with the platform default
             * charset. Text not produced by encrypt with the current key makes it return null.
             */
            private fun decrypt(ciphertext: String?): String? {
                return if (ciphertext == null || ciphertext.isEmpty()) {
                    ciphertext
                } else try {
                    val cipher =
                        Cipher.getInstance(
                            AES_KEY_ALG,
                            PROVIDER
                        )
                    cipher.init(
                        Cipher.DECRYPT_MODE,
                        SecretKeySpec(
                            sKey!!,
                            AES_KEY_ALG
                        )
                    )
                    String(
                        cipher.doFinal(
                            decode(
                                ciphertext
                            )
                        ),
                        Charset.defaultCharset()
                    )
                } catch (e: Exception) {
                    if (isLoggingEnabled) {
                        Log.w(
                            TAG,
                            "decrypt",
                            e
                        )
                    }
                    null
                }
            }

            @Suppress("SameParameterValue")
            private fun generatePBEKey(
                passphraseOrPin: CharArray,
                salt: ByteArray,
                algorthm: String,
                iterations: Int,
                keyLength: Int
            ): SecretKey {
                // A count of 0 becomes 1000; the only caller passes ITERATIONS, so 2000 rounds are
                // used.
                val iterationsDef = if (iterations == 0) 1000 else iterations
                val pbeKeySpec =
                    PBEKeySpec(
                        passphraseOrPin,
                        salt,
                        iterationsDef,
                        keyLength
                    )
                val keyFac =
                    SecretKeyFactory.getInstance(
                        algorthm,
                        PROVIDER
                    )
                return keyFac.generateSecret(pbeKeySpec)
            }

            /**
             * Builds the preference name that holds the random AES key. It derives a key from the
             * package name with the device identifier as salt and Base64-encodes the bytes, so the
             * same package and identifier reproduce the same name on each start. Only
             * NoSuchAlgorithmException triggers the backup algorithm; other failures reach init's
             * catch.
             */
            private fun generateAesKeyName(context: Context): String {
                val passphraseOrPin = context.packageName.toCharArray()
                val salt = getDeviceSerialNumber(context).toByteArray()
                val key: SecretKey = try {
                    generatePBEKey(
                        passphraseOrPin,
                        salt,
                        PRIMARY_PBE_KEY_ALG,
                        ITERATIONS,
                        KEY_SIZE
                    ) //1st init
                } catch (e: NoSuchAlgorithmException) {
                    generatePBEKey(
                        passphraseOrPin,
                        salt,
                        BACKUP_PBE_KEY_ALG,
                        ITERATIONS,
                        KEY_SIZE
                    ) //2nd init (primary throws)
                }
                return encode(key.encoded)
            }

            /**
             * Tries 256-bit keys, then 192, then 128 when init rejects a size; a failure at 128
             * propagates to the constructor. With 256 bits the result is 32 bytes encoded as 43
             * characters.
             */
            private fun generateAesKeyValue(): String {
                val random = SecureRandom()
                val keygen =
                    KeyGenerator.getInstance(AES_KEY_ALG)
                try {
                    keygen.init(KEY_SIZE, random)
                } catch (e: Exception) {
                    try {
                        keygen.init(KEY_SIZE - 64, random)
                    } catch (e2: Exception) {
                        keygen.init(KEY_SIZE - 128, random)
                    }
                }
                return encode(keygen.generateKey().encoded)
            }
        }

        /**
         * Order matters: the file must be set before the name lookup, and sKey is set only once
         * the stored or new key is known. If the device identifier changes, the derived name
         * changes too, so a new key is generated and stored beside the old entry.
         */
        init {
            if (sFile == null) {
                sFile = PreferenceManager.getDefaultSharedPreferences(context)
            }
            try {
                val keyName = generateAesKeyName(context)
                var keyValue = sFile!!.getString(keyName, null)
                // First run: nothing is stored under the name, so a random key is generated and
                // saved. apply writes asynchronously, but sKey is taken from the local value at
                // once.
                if (keyValue == null) {
                    keyValue = generateAesKeyValue()
                    sFile!!.edit().putString(keyName, keyValue)
                        .apply()
                }
                sKey = decode(keyValue)
            } catch (e: Exception) {
                if (isLoggingEnabled) {
                    Log.e(
                        TAG,
                        "Error init:" + e.message
                    )
                }
                // Any failure, including a missing PBE algorithm on both attempts, becomes
                // IllegalStateException, so constructing SharedPrefUtils fails.
                throw IllegalStateException(e)
            }
        }

        override fun contains(key: String): Boolean {
            // The plain key is encrypted and that text is looked up. This, like every lookup and
            // remove here, only matches when encrypting the same key gives the text that was
            // written.
            return sFile!!.contains(encrypt(key))
        }

        override fun edit(): Editor {
            return Editor()
        }

        /**
         * Entries whose key or value decrypts to null make the !! throw and are skipped by the
         * empty catch. For example, a string-set entry's toString form is not Base64, so it is
         * left out.
         */
        override fun getAll(): Map<String, String> {
            val encryptedMap = sFile!!.all
            val decryptedMap: MutableMap<String, String> = HashMap(encryptedMap.size)
            for ((encryptedKey, encryptedValue) in encryptedMap) {
                try {
                    val key = decrypt(encryptedKey)
                    val value = decrypt(encryptedValue.toString())
                    decryptedMap[key!!] = value!!
                } catch (ignored: Exception) {
                }
            }
            return decryptedMap
        }

        /**
         * Any decrypted text other than "true" in any letter case gives false, and so does a null
         * from a failed decrypt.
         */
        override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            val encryptedValue =
                sFile!!.getString(
                    encrypt(key),
                    null
                )
                    ?: return defaultValue
            return try {
                val decryptedValue =
                    decrypt(encryptedValue)
                decryptedValue.toBoolean()
            } catch (e: NumberFormatException) {
                throw ClassCastException(e.message)
            }
        }

        /**
         * Reads the text the Editor wrote, e.g. 1.5f stored as encrypted "1.5" and parsed with
         * toFloat. Unparseable text surfaces as ClassCastException, the way SharedPreferences
         * signals a wrong type, and a failed decrypt throws NullPointerException at !!.
         */
        override fun getFloat(key: String, defaultValue: Float): Float {
            val encryptedValue =
                sFile!!.getString(
                    encrypt(key),
                    null
                )
                    ?: return defaultValue
            return try {
                val decryptedValue =
                    decrypt(encryptedValue)
                decryptedValue!!.toFloat()
            } catch (e: NumberFormatException) {
                throw ClassCastException(e.message)
            }
        }

        /**
         * Same path as getFloat: an Int written as "42" parses back to 42, and a stored "4.2"
         * turns into ClassCastException.
         */
        override fun getInt(key: String, defaultValue: Int): Int {
            val encryptedValue =
                sFile!!.getString(
                    encrypt(key),
                    null
                )
                    ?: return defaultValue
            return try {
                val decryptedValue =
                    decrypt(encryptedValue)
                decryptedValue!!.toInt()
            } catch (e: NumberFormatException) {
                throw ClassCastException(e.message)
            }
        }

        /**
         * Same path as getFloat; an Int stored with putInt also reads back through here, since
         * both are kept as decimal text.
         */
        override fun getLong(key: String, defaultValue: Long): Long {
            val encryptedValue =
                sFile!!.getString(
                    encrypt(key),
                    null
                )
                    ?: return defaultValue
            return try {
                val decryptedValue =
                    decrypt(encryptedValue)
                decryptedValue!!.toLong()
            } catch (e: NumberFormatException) {
                throw ClassCastException(e.message)
            }
        }

        /**
         * Unlike the typed getters, the decrypt result is returned as is, so an entry that fails
         * to decrypt comes back as null rather than defaultValue.
         */
        override fun getString(key: String, defaultValue: String?): String? {
            val encryptedValue =
                sFile!!.getString(
                    encrypt(key),
                    null
                )
            return if (encryptedValue != null) decrypt(
                encryptedValue
            ) else defaultValue
        }

        /**
         * Each member is decrypted on its own; a member that fails to decrypt makes !! throw
         * NullPointerException, while empty members stay empty.
         */
        override fun getStringSet(key: String, defaultValues: Set<String>?): Set<String>? {
            val encryptedSet =
                sFile!!.getStringSet(
                    encrypt(key),
                    null
                )
                    ?: return defaultValues
            val decryptedSet = HashSet<String>(encryptedSet.size)
            for (encryptedValue in encryptedSet) {
                val value = decrypt(encryptedValue)
                decryptedSet.add(value!!)
            }
            return decryptedSet
        }

        /**
         * Listeners are attached to the backing file, so they receive encrypted key names, not the
         * plain keys used with this class.
         */
        override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
            sFile!!.registerOnSharedPreferenceChangeListener(listener)
        }

        override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
            sFile!!.unregisterOnSharedPreferenceChangeListener(listener)
        }


        /**
         * Wraps an editor of the shared backing file, so a SecurePreferences must have been
         * constructed first. Each put encrypts both key and value before staging them, and nothing
         * is written until apply or commit.
         */
        class Editor : SharedPreferences.Editor {

            private val mEditor: SharedPreferences.Editor

            init {
                mEditor = sFile!!.edit()
            }

            override fun apply() {
                mEditor.apply()
            }

            /**
             * Clears the whole backing file, including the entry holding the AES key. sKey stays
             * in memory, but the next init finds no entry and generates a new key.
             */
            override fun clear(): SharedPreferences.Editor {
                mEditor.clear()
                return this
            }

            override fun commit(): Boolean {
                return mEditor.commit()
            }

            /**
             * Stored as encrypted text, e.g. true becomes the encrypted form of "true". A typed
             * getter for another type then parses that text instead of failing on the stored type.
             */
            override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
                mEditor.putString(
                    encrypt(key),
                    encrypt(value.toString())
                )
                return this
            }

            override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
                mEditor.putString(
                    encrypt(key),
                    encrypt(value.toString())
                )
                return this
            }

            override fun putInt(key: String, value: Int): SharedPreferences.Editor {
                mEditor.putString(
                    encrypt(key),
                    encrypt(value.toString())
                )
                return this
            }

            override fun putLong(key: String, value: Long): SharedPreferences.Editor {
                mEditor.putString(
                    encrypt(key),
                    encrypt(value.toString())
                )
                return this
            }

            /**
             * Null and empty values pass through encrypt unchanged. Null therefore reaches the
             * backing editor as a null string, which SharedPreferences treats as removal, and
             * empty is stored as empty.
             */
            override fun putString(key: String, value: String?): SharedPreferences.Editor {
                mEditor.putString(
                    encrypt(key),
                    encrypt(value)
                )
                return this
            }

            /**
             * A null set throws at !!, and so does a member whose encryption fails; each member is
             * encrypted separately before the set is stored under the encrypted key.
             */
            override fun putStringSet(key: String, values: Set<String>?): SharedPreferences.Editor {
                val encryptedValues = HashSet<String>(values!!.size)
                for (value in values) {
                    encryptedValues.add(encrypt(value)!!)
                }
                mEditor.putStringSet(
                    encrypt(key),
                    encryptedValues
                )
                return this
            }

            /**
             * The key is encrypted so the removal targets the same name that the puts wrote.
             */
            override fun remove(key: String): SharedPreferences.Editor {
                mEditor.remove(encrypt(key))
                return this
            }
        }
    }
}
