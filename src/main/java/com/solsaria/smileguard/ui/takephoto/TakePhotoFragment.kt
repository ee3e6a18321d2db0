/*
 * Runs a CameraX capture screen: it builds an AirProCameraX on the preview view, wires the start,
 * shutter, rotate and next buttons, and reacts to the view model's cropped bitmap and to the
 * confirmation dialog's answer. onAttach must store the context before onViewCreated hands it to
 * the camera, and the fragment lifecycle keeps that order. clientStartCamera starts the preview
 * when it is idle, or switches between card and general mode while it streams. The shutter
 * captures in the chosen mode, and the citizenIDBitmap observer shows the result. A negative
 * confirmation stops the camera, saves any capture and moves on to the print confirmation.
 * isTakeCitizenPicture is the mode flag that clientStartCamera and the shutter share.
 */
package com.solsaria.smileguard.ui.takephoto

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.R
import com.solsaria.smileguard.cameramanagement.AirProCameraX
import com.solsaria.smileguard.ui.AbstractInFragment

/**
 * Bundle keys that newInstance writes and onCreate reads back for the two parameters.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [TakePhotoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TakePhotoFragment : AbstractInFragment() {

    /**
     * Assigned in onAttach by casting the context, and used only to request camera permissions in
     * clientStartCamera.
     */
    lateinit var activity: MainActivity
    var apCamera: AirProCameraX? = null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * The context from onAttach, passed to AirProCameraX in onViewCreated, so onAttach has to run
     * first.
     */
    lateinit var selfContent: Context
    /**
     * Request code given to AirProCameraX, which is then asked in onRequestPermissionsResult
     * whether the result grants access.
     */
    val REQUEST_PERMISSION_CODE: Int = 10
    /**
     * When true, the shutter calls takeCardPicture; when false, it calls takePicture.
     * clientStartCamera changes it, and every shutter press resets it to true.
     */
    var isTakeCitizenPicture = true
    // Held here: once on the preview's overlay the frame leaves the view tree and findViewById
    // no longer finds it.
    lateinit var frameLayout: FrameLayout

    override
    fun onCreate
            (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override
    fun onCreateView
                (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_take_photo, container, false)
    }

    override
    fun onViewCreated
            (
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up here, before clientStartCamera can move the frame onto the preview overlay.
        frameLayout = requireView().findViewById(R.id.frame_layout)
        apCamera =
            AirProCameraX(
                requireView().findViewById(R.id.citizenPreview),
                selfContent,
                REQUEST_PERMISSION_CODE,
                false
            )
        apCamera?.init(this, requireView().findViewById(R.id.camera_torch_button), requireView().findViewById(R.id.crop_img))
        // apCamera was assigned just above, so the non-null assertion holds at this point.
        if (!apCamera!!.isCameraSupport()) {
            Toast.makeText(requireContext(), R.string.camera_not_support, Toast.LENGTH_SHORT)
                .show()
            // With no camera support, the start listeners are never set and the main start button
            // is disabled.
            requireView().findViewById<AppCompatButton>(R.id.btn_take_photo).isEnabled = false
        }
        else {
            // bind camera to the view
            requireView().findViewById<AppCompatButton>(R.id.btn_take_photo).setOnClickListener() {
                clientStartCamera()
            }
            requireView().findViewById<AppCompatButton>(R.id.btn_take_photo_general)?.setOnClickListener() {
                clientStartCamera(false)
            }

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_take_next)?.setOnClickListener() {
                // If the preview is still streaming, the user first confirms leaving with message
                // code 1; otherwise the print confirmation opens straight away.
                if (requireView().findViewById<PreviewView>(R.id.citizenPreview).previewStreamState.value == PreviewView.StreamState.STREAMING) {
                    setConfirmTakePicMsg(1, getString(R.string.msg_next_when_camera_living))
                    openConfirmTakePicture(parentFragmentManager)
                } else {
                    openConfirmPrint(parentFragmentManager)
                }
        }
        val shutterBtn = requireView().findViewById<ImageButton>(R.id.camera_shutter)
        shutterBtn?.setOnClickListener() {
            // After a capture the shutter is hidden, the rotate button is shown and the action row
            // is hidden, so another capture needs clientStartCamera to show the shutter again.
            if (isTakeCitizenPicture) apCamera!!.takeCardPicture(inViewModel)
            else  apCamera!!.takePicture()
            requireView().findViewById<ImageButton>(R.id.camera_shutter)?.visibility = View.GONE
            requireView().findViewById<ImageButton>(R.id.img_rotate)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_action_take_picture)?.visibility = View.GONE
            isTakeCitizenPicture = true
        }

        // Each new bitmap shows the action row again, puts the image in crop_img and turns the
        // frame behind it gray.
        inViewModel.citizenIDBitmap.observe(viewLifecycleOwner) {
            requireView().findViewById<LinearLayoutCompat>(R.id.line_action_take_picture)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.crop_img).setImageBitmap(it)
            frameLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorGray))
        }
        confTakePicture.selectedPositive.observe(viewLifecycleOwner) {
            // Only a negative answer acts: it unbinds the camera, destroys its executor and sets
            // the same post-capture controls as the shutter.
            if (!it) {
                apCamera?.let { camera ->
                    camera.unBindAll()
                    camera.destroyExecutor()
                    requireView().findViewById<ImageButton>(R.id.camera_shutter)?.visibility = View.GONE
                    requireView().findViewById<ImageButton>(R.id.img_rotate)?.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayoutCompat>(R.id.line_action_take_picture)?.visibility = View.GONE
                }
                // A capture is saved only if one exists; a null file name is stored as an empty
                // string.
                if (apCamera!!.getCurTakeCapture() != null) {
                    val strFileName: String? = apCamera!!.saveImageToInternalStorage()
                    inViewModel.setCitizenIDFileName(strFileName ?: "")
                }
                openConfirmPrint(parentFragmentManager)
            }
        }
        requireView().findViewById<ImageButton>(R.id.img_rotate)?.setOnClickListener {
            // Steps by 90 degrees, for example 0 to 90 and 270 to 360; from 360 the sum is 450,
            // which is above 360 and resets to 90, so the cycle runs 90, 180, 270, 360.
            var fRo = requireView().findViewById<AppCompatImageView>(R.id.crop_img).rotation + 90f
            if (fRo > 360f) fRo = 90f
            requireView().findViewById<AppCompatImageView>(R.id.crop_img).rotation =
                fRo

        }
    }

    /**
     * Three cases: a mode change while streaming swaps the overlay without restarting the camera;
     * an idle preview starts the camera; any other state, such as streaming in the same mode, does
     * nothing.
     */
    fun clientStartCamera(isTakeCitizen: Boolean = true) {
        if (isTakeCitizenPicture != isTakeCitizen &&
            requireView().findViewById<PreviewView>(R.id.citizenPreview).previewStreamState.value == PreviewView.StreamState.STREAMING) {
            isTakeCitizenPicture = isTakeCitizen
            // Clears the last crop and makes the frame transparent, so the new mode starts from a
            // blank guide.
            requireView().findViewById<AppCompatImageView>(R.id.crop_img).setImageBitmap(null)
            frameLayout.setBackgroundColor(Color.TRANSPARENT)
            if (isTakeCitizen)
                requireView().findViewById<PreviewView>(R.id.citizenPreview)?.overlay?.add(frameLayout)
            else
                requireView().findViewById<PreviewView>(R.id.citizenPreview)?.overlay?.remove(frameLayout)
        }
        else
        if (requireView().findViewById<PreviewView>(R.id.citizenPreview).previewStreamState.value == PreviewView.StreamState.IDLE)
            try {
                if (apCamera!!.allPermissionsGranted()) {
                    // post queues the start on the preview's message queue, so it runs after the
                    // current click handling.
                    requireView().findViewById<PreviewView>(R.id.citizenPreview).post {
                        apCamera!!.startCamera()
                        apCamera!!.cameraProviderFuture.isDone
                        apCamera!!.orientateChange.enable()
                        requireView().findViewById<AppCompatImageView>(R.id.crop_img).setImageBitmap(null)
                        frameLayout.setBackgroundColor(Color.TRANSPARENT)
                        // The frame is added every time and removed again in general mode, so it
                        // ends up on the overlay only in card mode.
                        requireView().findViewById<PreviewView>(R.id.citizenPreview)?.overlay?.add(frameLayout)
                        if (!isTakeCitizen) requireView().findViewById<PreviewView>(R.id.citizenPreview)?.overlay?.remove(frameLayout)
                        requireView().findViewById<LinearLayoutCompat>(R.id.line_action_take_picture)?.visibility = View.VISIBLE
                        requireView().findViewById<ImageButton>(R.id.camera_shutter)?.visibility = View.VISIBLE
                        requireView().findViewById<ImageButton>(R.id.img_rotate)?.visibility = View.GONE
                        // The mode is recorded only when the queued block runs, not when the
                        // button is pressed.
                        isTakeCitizenPicture = isTakeCitizen
                    }
                } else {
                    // Without permissions it asks through the activity; onRequestPermissionsResult
                    // starts the camera once AirProCameraX reports the grant.
                    apCamera!!.requestPermissions(activity)
                }
            } catch (ex: Exception) {
                // The try covers only the permission check and the post; the queued block runs
                // later, outside it.
                Log.i("AIR_PRO_CAMERA", "error -> ${ex.message}")
                Toast.makeText(requireContext(), getString(R.string.camera_can_not_start), Toast.LENGTH_SHORT)
                    .show()
            }
    }

    /**
     * Keeps the context and the current activity (MainActivity).
     */
    override fun
            onAttach
                (context: Context) {
        super.onAttach(context)
        selfContent = context
        try {
            // A failed cast is only logged, and activity then stays unassigned.
            activity = context as MainActivity
        } catch (e: ClassCastException) {
            Log.i("AIR_PRO_CAMERA", "Can not cast context to MainActivity on onAttach method")
        }
    }

    override
    fun onDestroyView
            () {
        super.onDestroyView()
        // The orientation listener and executor are released with the view that built the camera,
        // so a rebuilt view's new camera leaves none behind. The negative-confirmation path may
        // already have destroyed the executor.
        apCamera?.apply {
            orientateChange.disable()
            destroyExecutor ()
        }
    }

    override
    fun onRequestPermissionsResult
                (
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The camera starts only when AirProCameraX returns true; a false result, or a null
        // apCamera, shows the refusal toast.
        if (apCamera?.onRequestPermissionsResult(requestCode, permissions, grantResults) == true) {
            apCamera?.startCamera()
        } else {
            Toast.makeText(selfContent, requireActivity().getString(R.string.not_allow_for_grant_perm), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment TakePhotoFragment.
         */
        @JvmStatic
        fun
                newInstance
                    (
            param1: String,
            param2: String
        ) =
            TakePhotoFragment().apply {
                // The parameters go into arguments, which the framework restores when it recreates
                // the fragment, so onCreate can read them again.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
