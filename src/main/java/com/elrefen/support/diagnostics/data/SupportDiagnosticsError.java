/*
 * Error kinds a support diagnostics run can report.
 */
package com.elrefen.support.diagnostics.data;

public enum SupportDiagnosticsError {
    ConnectivityError, NoDataError, NoContext, UnknownError
}
