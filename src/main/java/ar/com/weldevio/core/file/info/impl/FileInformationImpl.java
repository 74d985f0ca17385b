package ar.com.weldevio.core.file.info.impl;

import ar.com.weldevio.core.exception.NonBusinessException;
import ar.com.weldevio.core.file.generator.FileNameGeneratorStrategy;
import ar.com.weldevio.core.file.generator.impl.DefaultFileNameGeneratorStrategy;
import ar.com.weldevio.core.file.info.FileInformation;
import ar.com.weldevio.core.util.AppInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.activation.MimetypesFileTypeMap;

import org.apache.commons.lang.StringUtils;

/**
 * Information of a file
 * 
 */
public class FileInformationImpl implements FileInformation {

    /**
     * File name
     */
    private String fileName;

    /**
     * Internal file name
     */
    private String internalFileName;
    
    /**
     * Internal file path of file
     */
    private String internalPath;

    /**
     * File data information
     */
    private byte[] data;
    
    /**
     * Constructor from data and file name
     * 
     * @param data
     *            The file data
     * @param fileName
     *            The file name
     */
    public FileInformationImpl(final byte[] data, final String fileName) {
        super();
        this.setData(data);
        // fileName must not be null, because both helpers call replaceAll on it. The user name and
        // path are split first, so the strategy receives them separately.
        String userFileName = getFileNameFrom(fileName);
        String userFilePath = getPath(fileName);
        this.setFileName(userFileName);
        //Por Defecto usamos la estrategia dada
        //una nueva instancia puede anular los valores generados por defecto.
        FileNameGeneratorStrategy nameGeneratorStrategy = new DefaultFileNameGeneratorStrategy();
        String internalFileName = nameGeneratorStrategy.generateName(userFileName, data);
        String internalFilePath = nameGeneratorStrategy.generatePath(userFilePath, data);
        this.setInternalFileName(internalFileName);
        this.setInternalPath(internalFilePath);
    }
    
    /**
     * Full data constructor
     * 
     * @param data
     *            The file data
     * @param fileName
     *            The file name
     * @param internalFileName
     *            The internal file name
     * @param internalFilePath
     *            The internal file path
     */
    public FileInformationImpl(final byte[] data, final String fileName, final String internalFileName, final String internalFilePath) {
        // The default strategy still runs first. Its generated name and path are then replaced by
        // the given ones, even when those are null.
        this(data, fileName);
        this.setInternalFileName(internalFileName);
        this.setInternalPath(internalFilePath);
    }

    /**
     * Gets the file name from full path and file name
     * @param filePath
     * @return
     */
    public static String getFileNameFrom(final String filePath) {
        String escapedPath = filePath;
        // Backslashes become slashes and doubled slashes are collapsed once. For example,
        // "C:\docs\a.txt" gives "a.txt". A trailing slash is dropped by split, so "dir/" gives
        // "dir".
        escapedPath = escapedPath.replaceAll("\\\\","/");
        escapedPath = escapedPath.replaceAll("//","/");
        String[] directories = escapedPath.split("/");
        if (directories != null && directories.length > 0) {
            return directories[directories.length-1];
        }
        // Reached only when split yields no parts, as for "/", and then the input is returned
        // unchanged.
        return filePath;
    }
    
    /**
     * Gets the path from full path and file name
     * @param filePathName
     * @return
     */
    public static String getPath(final String filePathName) {
        String escapedPath = filePathName;
        escapedPath = escapedPath.replaceAll("\\\\","/");
        escapedPath = escapedPath.replaceAll("//","/");
        String[] directories = escapedPath.split("/");
        if (directories != null && directories.length > 0) {
            // Blanking the last segment leaves a trailing slash after the join. For example,
            // "C:\docs\a.txt" gives "C:/docs/" and a bare "a.txt" gives "".
            directories[directories.length-1] = "";
        }
        return StringUtils.join(directories,"/");
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getFileName()
     */
    @Override
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the file name
     * 
     * @param fileName
     *            The file name
     */
    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }
    
    @Override
    public String getInternalFileName() {
        return internalFileName;
    }

    public void setInternalFileName(String internalFileName) {
        this.internalFileName = internalFileName;
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getInternalPath()
     */
    @Override
    public String getInternalPath() {
        return internalPath;
    }

    public void setInternalPath(String internalPath) {
        this.internalPath = internalPath;
    }

    /**
     * Gets the file data
     * 
     * @return The file data
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Sets the file data
     * 
     * @param data
     *            The file data
     */
    public void setData(final byte[] data) {
        this.data = data;
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getContentType()
     */
    @Override
    public String getContentType() {
        String pathFileName = this.getPathFileName();
        // The type is resolved from the internal file name's extension, not from the bytes.
        // Unknown extensions yield the map's default type.
        return new MimetypesFileTypeMap().getContentType(new File(pathFileName));
    }

    /**
     * Gets the path file name
     * @return
     */
    protected String getPathFileName() {
        String resourceDirectory = AppInstance.configuration()
                .getApplicationConfiguration().getAttachmentsUploadDirectory();
        String internalFileName = this.getFullInternal();
        // The stored file lives under the upload directory, joined with the internal path and
        // name.
        return resourceDirectory + "/" + internalFileName;
    }
    
    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getInputStream()
     */
    @Override
    public InputStream getInputStream() {
        String pathFileName = this.getPathFileName();
        try {
            // Each call opens a new stream that the caller must close. A missing file surfaces as
            // NonBusinessException.
            return new FileInputStream(new File(pathFileName));
        } catch (FileNotFoundException e) {
            throw new NonBusinessException("File not found.", e);
        }
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getLength()
     */
    @Override
    public Integer getLength() {
        // Null data counts as length 0, so hasContent is false for it.
        return data != null ? data.length : 0;
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#hasContent()
     */
    @Override
    public boolean hasContent() {
        return this.getLength() > 0;
    }

    @Override
    public String md5String() {
        byte[] md5Value = this.md5();
        // Signum 1 keeps the value non-negative. The format pads leading zeros, so the text is
        // always 32 hex digits.
        BigInteger md5 = new BigInteger(1,md5Value);
        return String.format("%032x", md5);
    }

    @Override
    public byte[] md5() {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The digest covers the in-memory data, not the stored file; null data counts as empty.
            digest.update(this.getData() != null ? this.getData() : new byte[0]);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new NonBusinessException("No such algorithm exception.",e);
        }
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getContent()
     */
    @Override
    public byte[] getContent() {
        return this.getData();
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#forceInternalPath()
     */
    @Override
    public void forceInternalPath() {
        String resourceDirectory = AppInstance.configuration()
                .getApplicationConfiguration().getAttachmentsUploadDirectory();
        File directoryFile = new File(resourceDirectory + "/" + this.getInternalPath());
        // Creates missing parent directories too. An existing directory is left as is, and the
        // result is not checked.
        directoryFile.mkdirs();
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getFullInternal()
     */
    @Override
    public String getFullInternal() {
        String fullInternal = this.getInternalPath() + "/" + this.getInternalFileName();
        // Drops the slash left by an empty internal path, so "" and "x.pdf" give "x.pdf".
        if (fullInternal.startsWith("/")) {
            fullInternal = fullInternal.substring(1);
        }
        return fullInternal;
    }
}
