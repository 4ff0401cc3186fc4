/*
 * Single-field holder for a subject string that is set in the constructor and can be changed
 * later.
 */
package com.prilerio.eval.data

class Subject (
        var subject: String
)
