/*
 * Empty abstract ViewModel; being abstract, it cannot be instantiated directly.
 */
package com.prilerio.eval.ui.login

import androidx.lifecycle.ViewModel

abstract class EvalLoginVIewModel() : ViewModel() {
}
