package ar.com.weldevio.core.file.info.impl;

import ar.com.weldevio.core.file.info.FileInformation;

import java.io.InputStream;

/**
 * The file information to export
 * 
 */
public class ExportFileInformation implements FileInformation {

    /**
     * File content type
     */
    private String contentType;

    /**
     * File name
     */
    private String fileName;

    /**
     * Input stream of the file
     */
    private InputStream inputStream;

    /**
     * Size of the file
     */
    private Integer length;

    /**
     * Default constructor
     */
    public ExportFileInformation() {
        super();
    }

    /**
     * Full arguments constructor
     * 
     * @param contentType
     *            The file content type
     * @param fileName
     *            The file name
     * @param inputStream
     *            The file input stream
     * @param length
     *            The size of the file
     */
    public ExportFileInformation(final String contentType,
            final String fileName, final InputStream inputStream,
            final Integer length) {
        super();
        // Goes through the protected setters, so a subclass that overrides them takes part in
        // construction.
        this.setContentType(contentType);
        this.setFileName(fileName);
        this.setInputStream(inputStream);
        this.setLength(length);
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getContentType()
     */
    @Override
    public String getContentType() {
        return contentType;
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getFileName()
     */
    @Override
    public String getFileName() {
        return fileName;
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getInputStream()
     */
    @Override
    public InputStream getInputStream() {
        return this.inputStream;
    }

    /**
     * @see ar.com.weldevio.core.file.info.FileInformation#getLength()
     */
    @Override
    public Integer getLength() {
        return this.length;
    }

    /**
     * Sets the file content type
     * 
     * @param contentType
     *            The file content type
     */
    protected void setContentType(final String contentType) {
        this.contentType = contentType;
    }

    /**
     * Sets the file name
     * 
     * @param fileName
     *            The file name
     */
    protected void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    /**
     * Sets the input stream to this file
     * 
     * @param inputStream
     *            The input stream for the file
     */
    protected void setInputStream(final InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Sets the length of the file to read
     * 
     * @param length
     *            The length of the file to read
     */
    protected void setLength(final Integer length) {
        this.length = length;
    }
    
    /**
     * Content means only that a stream is set, so a stream with length zero or null still counts
     * as content.
     */
    @Override
    public boolean hasContent() {
        return this.getInputStream() != null;
    }

    /**
     * This type carries only a stream and its metadata. Internal path, internal name, content,
     * digest and full internal path are always null, so callers must handle null here.
     */
    @Override
    public String getInternalPath() {
        return null;
    }

    @Override
    public String getInternalFileName() {
        return null;
    }

    @Override
    public byte[] md5() {
        return null;
    }

    @Override
    public String md5String() {
        return null;
    }

    @Override
    public byte[] getContent() {
        return null;
    }

    @Override
    public String getFullInternal() {
        return null;
    }

    /**
     * Does nothing, since there is no internal path to create.
     */
    @Override
    public void forceInternalPath() {
    }
}
