/*
 * Outcome of previewing a picked file: success, error or unsupported size.
 */
package common

enum class FilePreviewStatus { FILE_SUCCESS, FILE_ERROR, FILE_SIZE_NOT_SUPPORTED }
