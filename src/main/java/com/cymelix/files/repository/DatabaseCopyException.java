/*
 * Unchecked exception whose message describes a failed asset copy.
 */
package com.cymelix.files.repository;

public class DatabaseCopyException extends RuntimeException {

    public DatabaseCopyException(String message) {
        super(message);
    }
}
