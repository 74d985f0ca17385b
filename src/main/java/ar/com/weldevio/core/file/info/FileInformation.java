package ar.com.weldevio.core.file.info;

import java.io.InputStream;

/**
 * Information of a file
 * 
 */
public interface FileInformation {

    /**
     * Gets the original file name
     * @return
     */
    String getFileName();
    
    /**
     * Gets the assigned file name
     * @return
     */
    String getInternalFileName();

    /**
     * Gets the content type of this file
     * @return the file conten type
     */
    String getContentType();

    /**
     * Gets the file input stream to read
     * 
     * @return The file input stream
     */
    InputStream getInputStream();

    /**
     * Gets the length of this file
     * 
     * @return The length of this file
     */
    Integer getLength();

    /**
     * Tells if this file information has a valid content
     * 
     * @return {@code true} if this file has a valid content
     */
    boolean hasContent();
    
    /**
     * Gets the content of the file
     * @return
     */
    byte[] getContent();
    
    /**
     * Gets the assigned path
     * @return
     */
    String getInternalPath();
    
    /**
     * Gets the full path and file name of the internal file
     * @return
     */
    String getFullInternal();
    
    /**
     * Force the file system to have the correct directory
     */
    void forceInternalPath();
    
    /**
     * Gets the MD5 value of this information file
     * @return
     */
    byte[] md5();
    
    /**
     * Gets the MD5 as string
     * @return
     */
    String md5String();
}
