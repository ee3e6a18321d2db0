/*
 * Sends a receipt, given as a list of already-encoded lines, to a printer over either a TCP Socket
 * or a BluetoothSocket. printDoc picks one of two layouts by the isRaintree flag. Each layout
 * method prefixes every line with an alignment command chosen by the line's index, then appends
 * feed-and-cut and, for documents that are not IN, a cash drawer command. It then sends the whole
 * buffer in one write. Results are posted to the main looper, so printing can run on a background
 * thread while the callback updates the UI.
 */
package com.solsaria.smileguard

import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solsaria.smileguard.Interfaces.PrintDocResultInterface
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.Socket

class PrintDocument {

    /**
     * An empty data list returns at once without invoking either callback. Only IOException is
     * turned into onFailed here; any other exception reaches the caller.
     */
    fun printDoc(
        data: ArrayList<ByteArray>,
        context: Context,
        socket: Any,
        isPrintDocumentIN: Boolean = true,
        paperSize: Int = 80,
        isRaintree: Boolean = true,
        printResultCallback: PrintDocResultInterface) {

        var printUtil: PrintUtilities
        if (data.size > 0) {
            try {
                printUtil = PrintUtilities(context)

                if (isRaintree){
                    printRaintree(socket, data, isPrintDocumentIN, paperSize, printUtil, printResultCallback)
                } else {
                    printUnique(socket, data, isPrintDocumentIN, paperSize, printUtil, printResultCallback)
                }

            } catch (ex: IOException) {
                Handler(Looper.getMainLooper()).post {
                    printResultCallback.onFailed(ex.message.toString())
                }
            }
        }
    }

    fun printRaintree(socket:Any, data: ArrayList<ByteArray>, isPrintDocumentIN: Boolean, paperSize: Int, printUtil:PrintUtilities, printResultCallback: PrintDocResultInterface){
        var dataOutput: ByteArrayOutputStream
        var outToServer: DataOutputStream
        try {
            dataOutput = ByteArrayOutputStream()
            outToServer = DataOutputStream(dataOutput)

            var i = 0
            for (d in data) {
                if (isPrintDocumentIN) {
                    if (i >= 3 && i < 8) {
                        outToServer.write(printUtil.ESC_ALIGN_LEFT)
                    } else if (i == 16) {
                        outToServer.write(printUtil.ESC_ALIGN_RIGHT)
                    } else {
                        outToServer.write(printUtil.ESC_ALIGN_CENTER)
                    }
                } else {
                    try {
                        if (data[0][0].toString().toInt() != 0) {
                            if (i >= 0 && i < 5) {
                                outToServer.write(printUtil.ESC_ALIGN_CENTER)
                            } else {
                                outToServer.write(printUtil.ESC_ALIGN_LEFT)
                            }
                        } else {
                            if (i >= 0 && i < 4) {
                                outToServer.write(printUtil.ESC_ALIGN_CENTER)
                            } else {
                                outToServer.write(printUtil.ESC_ALIGN_LEFT)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                outToServer.write(d)
                i++
            }

            // The command differs per connection type, and a socket of neither type gets no
            // feed-and-cut.
            if (socket is Socket) {
                outToServer.write(printUtil.FEED_PAPER_AND_CUT)
            } else if (socket is BluetoothSocket) {
                outToServer.write(printUtil.FEED_PAPER_AND_CUT_BT)
            }

            if (!isPrintDocumentIN) {

                if (socket is Socket) {
                    outToServer.write(printUtil.OPEN_DRAWER_CASH)
                } else if (socket is BluetoothSocket) {
                    outToServer.write(printUtil.OPEN_DRAWER_CASH_BT)
                }

            }

            // The whole job is buffered first so it reaches the printer as a single write. If
            // socket is neither type, nothing is sent, yet onSuccess is still posted.
            val pData = dataOutput.toByteArray()


            if (socket is Socket) {
                socket.getOutputStream().write(pData, 0, pData.size)
            } else if (socket is BluetoothSocket) {
                socket.getOutputStream().write(pData, 0, pData.size)
            }

            // Closing only releases the in-memory streams; the printer socket itself is left open
            // for the caller.
            outToServer.flush()
            outToServer.close()
            dataOutput.close()

            Handler(Looper.getMainLooper()).post {
                printResultCallback.onSuccess("completed")
            }
        } catch (ex: IOException) {
            Handler(Looper.getMainLooper()).post {
                printResultCallback.onFailed(ex.message.toString())
            }
        }
    }

    fun printUnique(socket:Any, data: ArrayList<ByteArray>, isPrintDocumentIN: Boolean, paperSize: Int, printUtil:PrintUtilities, printResultCallback: PrintDocResultInterface){
        var dataOutput: ByteArrayOutputStream
        var outToServer: DataOutputStream
        try {
            dataOutput = ByteArrayOutputStream()
            outToServer = DataOutputStream(dataOutput)

            var i = 0
            for (d in data) {
                if (isPrintDocumentIN && paperSize == 80) {
                    if (i >= 0 && i < 3 || i >= 10 && i < 18 || i > 32) {
                        outToServer.write(printUtil.ESC_ALIGN_CENTER)
                    } else {
                        outToServer.write(printUtil.ESC_ALIGN_LEFT)
                    }
                } else if (isPrintDocumentIN && paperSize == 58) {
                    if (i >= 0 && i < 3 || i >= 10 && i < 20 || i >= 35) {
                        outToServer.write(printUtil.ESC_ALIGN_CENTER)
                    } else {
                        outToServer.write(printUtil.ESC_ALIGN_LEFT)
                    }
                } else {
                    try {
                        if (data[0][0].toString().toInt() != 0) {
                            if (i >= 0 && i < 4) {
                                outToServer.write(printUtil.ESC_ALIGN_CENTER)
                            } else {
                                outToServer.write(printUtil.ESC_ALIGN_LEFT)
                            }
                        } else {
                            if (i >= 0 && i < 3) {
                                outToServer.write(printUtil.ESC_ALIGN_CENTER)
                            } else {
                                outToServer.write(printUtil.ESC_ALIGN_LEFT)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                outToServer.write(d)
                i++
            }

            // Unlike printRaintree, any socket that is not a plain Socket gets the Bluetooth
            // feed-and-cut variant.
            if (socket is Socket) {
                outToServer.write(printUtil.FEED_PAPER_AND_CUT)
            } else {
                outToServer.write(printUtil.FEED_PAPER_AND_CUT_BT)
            }

            if (!isPrintDocumentIN) {

                if (socket is Socket) {
                    outToServer.write(printUtil.OPEN_DRAWER_CASH)
                } else if (socket is BluetoothSocket) {
                    outToServer.write(printUtil.OPEN_DRAWER_CASH_BT)
                }

            }

            val pData = dataOutput.toByteArray()


            if (socket is Socket) {
                socket.getOutputStream().write(pData, 0, pData.size)
            } else if (socket is BluetoothSocket) {
                socket.getOutputStream().write(pData, 0, pData.size)
            }

            outToServer.flush()
            outToServer.close()
            dataOutput.close()

            Handler(Looper.getMainLooper()).post {
                printResultCallback.onSuccess("completed")
            }
        } catch (ex: IOException) {
            Handler(Looper.getMainLooper()).post {
                printResultCallback.onFailed(ex.message.toString())
            }
        }
    }
}
