/*
 * Declares an empty Dagger module for the evaluation activity package.
 */
package com.prilerio.eval.ui.evalactivity

import dagger.Module

@Module
abstract class EvalModule
