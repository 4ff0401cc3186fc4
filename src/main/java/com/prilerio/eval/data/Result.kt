/*
 * Outcome of an operation in three states: Success with data, Error with an exception, or the
 * single Loading object.
 */
package com.prilerio.eval.data

sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String {
        /**
         * The when is exhaustive over the sealed subclasses, so it needs a new branch for any new
         * subclass.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
