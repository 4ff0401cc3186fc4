/*
 * Response shape for deleting a test: a status plus a nested message.
 */
package com.prilerio.eval.data

class TestDelete {
    var message: Message = Message()
    var status: String = ""

    inner class Message {
        var test: String = ""
    }
}
