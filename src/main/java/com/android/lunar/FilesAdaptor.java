/*
 * RecyclerView adapter that lists files. Each row shows the name, a Glide-loaded preview and Open
 * and Share buttons. Both buttons turn the file into a content URI through the app's FileProvider
 * authority (package name plus ".fileprovider") and guess the MIME type from the path's extension.
 * They then pass both to the static openFile or ShareFile helpers, which hand the file to another
 * app by intent. The list starts empty and is replaced whole by setFileList, which redraws every
 * row.
 */
package com.android.lunar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilesAdaptor extends RecyclerView.Adapter<FilesAdaptor.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so later changes to it show only after a notify
     * call.
     */
    private List<File> fileList;
    private Context context;

    public FilesAdaptor(Context context) {
        this.context = context;
        fileList = new ArrayList<>();
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
        // Rebinds all rows, since the new list may differ at any position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_files, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        File file = fileList.get(position);
        holder.fileNameTextView.setText(file.getName());
        // Glide decodes the file itself as the preview; the placeholder is shown while it loads.
        Glide.with(context).load(file.getAbsoluteFile())
                .placeholder(R.drawable.baseline_file_present_24).into(holder.filePreview);

        // Listeners are set on every bind, so a recycled holder always acts on the file it
        // currently shows.
        holder.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animateBtnClick(context, v, false);

                String path = file.getAbsolutePath();
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // the provider declares.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                // The extension is taken after the last dot, e.g. /x/report.pdf gives pdf and then
                // application/pdf; an unknown extension gives a null MIME type.
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);


                openFile(context, uri, mimetype);

            }
        });


        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateBtnClick(context, v, false);

                String path = file.getAbsolutePath();
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                ShareFile(context, uri, mimetype);
            }
        });

    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    /**
     * Caches the row's views, looked up once per inflated row rather than on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fileNameTextView;
        ImageView filePreview;
        Button btnShare;
        Button btnOpen;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fileNameTextView = itemView.findViewById(R.id.file_names);
            filePreview = itemView.findViewById(R.id.rv_item_file_image);
            btnShare = itemView.findViewById(R.id.rv_files_btn_share);
            btnOpen = itemView.findViewById(R.id.rv_files_btn_open);
        }
    }


    /**
     * Offers ACTION_SEND with the content URI as the stream through the titled share chooser; when
     * the chooser can't be started, only a toast is shown.
     */
    public static void ShareFile(Context context, Uri uri, String mimetype) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType(mimetype);
        i.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI, which it could not read
        // otherwise.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(i, "Share File"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Unable to share this file", Toast.LENGTH_SHORT).show();
        }
    }


    public static void openFile(final Context context, Uri uri, String mimetype) {

        // The check is a plain suffix match on the URI text, e.g. .../setup.apk shows the dialog
        // instead of launching a viewer.
        if (uri.toString().endsWith("apk")) {

            new AlertDialog.Builder(context)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("APK file")
                    .setCancelable(false)
                    .setMessage("The file appears to be APK, you can install it from this location Android > data > " + context.getPackageName() + " > files > Documents")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces all flags with the read grant, so NEW_TASK must be added
            // afterwards; NEW_TASK lets a context that is not an activity start the viewer.
            i.setDataAndType(Uri.parse(uri.toString()), mimetype);
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                // When no app handles the MIME type, the exception's message is shown in a long
                // toast.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Plays the btnclick animation on view. With repeat true, each time it ends a restart is
     * scheduled 2 seconds later, so it keeps cycling. The click handlers pass false, so it plays
     * once there.
     */
    public void animateBtnClick(Context context, final View view, boolean repeat) {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.btnclick);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (repeat) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            view.startAnimation(animation);
                        }
                    }, 2000);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }


}
