/*
 * Produces MD5 hex digests of a string's bytes in the platform default charset. One form is the
 * full 32-character uppercase digest. The other is a 16-character lowercase slice from the middle
 * of the full digest.
 */
package com.brarevia.mobilehospital.utils;

import java.security.MessageDigest;

public final class Md5Util
{
    public static String md5Upper(String str)
    {
        // The table is lowercase, and the result is uppercased at the end.
        char[] chars = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
            'a', 'b', 'c', 'd', 'e', 'f'
        };
        try
        {
            byte[] bytes = str.getBytes();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            byte[] bytes1 = md5.digest();
            char[] chars1 = new char[32];
            int length = 0;
            for(int i = 0; i < 16; i++)
            {
                byte b = bytes1[i];
                // Shifting a byte promotes it to an int with sign extension, so the & 15 mask
                // keeps the index in 0-15. For example, byte 0xA7 gives indexes 10 and 7, which
                // produce "a7".
                int index = b >>> 4;
                index = index & 15;
                chars1[length++] = chars[index];//高四位
                chars1[length++] = chars[b & 15];
            }
            String s = new String(chars1);
            return s.toUpperCase();
        }
        catch (Exception e)
        {
            // Any failure gives null here, whereas md5Lower throws a RuntimeException.
            return null;
        }
    }
    
    public static String md5Short(String str){
        // Returns characters 8 through 23 of the 32-character lowercase digest, which are the hex
        // of digest bytes 4 to 11.
        return md5Lower(str).substring(8, 24);
    }
    
    private static String md5Lower(String str)
    {
        try
        {
            byte[] bytes = str.getBytes();
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(bytes);
            byte[] digest = messagedigest.digest();
            StringBuffer ret = new StringBuffer();
            for(int j = 0; j < digest.length; j++)
            {
                int i = digest[j] & 255;
                // Values below 16 get a leading zero so each byte gives exactly two characters;
                // for example, 10 becomes "0a".
                if(i < 16)
                    ret.append("0");
                ret.append(Integer.toHexString(i));
            }
            return ret.toString();
        } catch(Exception exception)
        {
            throw new RuntimeException(exception);
        }
    }
}
