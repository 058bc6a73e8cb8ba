/*
 * Reads a whole file into a byte array sized from the file's length, looping until it is full and
 * closing the stream whether or not reading succeeds.
 */
package com.garlelin.Recording;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FiletoByte {
    public  static byte[] getBytesFromFile(File f) throws IOException
    {
        InputStream is=new FileInputStream(f);
        try {
        long length=f.length();
        // Arrays are indexed by int, so a length above 2147483647 cannot fit and is rejected
        // before allocating.
        if(length>Integer.MAX_VALUE)
        {
            throw new IOException("File is to large "+ f.getName());
        }
        byte[] bytes=new byte[(int)length];
        int offset=0;
        int numRead=0;
        // read may return fewer bytes than asked, so offset advances by each count; -1 at end of
        // stream stops the loop early.
        while(offset<bytes.length
                &&(numRead=is.read(bytes,offset,bytes.length-offset))>=0)
        {
            offset+=numRead;
        }
        if(offset<bytes.length)
        {
            throw new IOException("Could not completely read file "+ f.getName());
        }
        return bytes;
        } finally {
            is.close();
        }
    }
}
