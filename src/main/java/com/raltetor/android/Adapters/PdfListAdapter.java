/*
 * Lists PDF files, showing each one's title, a readable size and the date it was added. Tapping
 * the title records the selection in SharedPreference and passes the file's absolute path to
 * CustomPrintActivity for printing. The file list is shared with the caller by reference.
 */
package com.raltetor.android.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.android.Models.Files;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;
import com.raltetor.android.UtilityActivities.CustomPrintActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<Files> fileArrayList;
    private Context context;
    public PdfListAdapter(Context context, ArrayList<Files> fileArrayList) {
        this.context = context;
        this.fileArrayList = fileArrayList;
    }


    /**
     * The unit is chosen by floor(log base 1024 of size), and the size is then divided by 1024 to
     * that power. For example, 1536 gives 1.058, which floors to 1, so 1536/1024 is formatted as
     * "1.5 KB", while 500 gives 0 and shows "500 B". A size of zero or less shows "0" with no
     * unit.
     */
    private static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The cast to int truncates the fraction, which picks the largest unit for which the value
        // is at least 1.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    @Override
    public int getItemCount() {
        return fileArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PdfViewHolder viewHolder = (PdfViewHolder) holder;
        Files file = fileArrayList.get(holder.getAdapterPosition());
        viewHolder.fileName.setText(file.getFileTitle());
        long size = file.getFileSize();
        viewHolder.fileSize.setText(getFileSize(size));
        // The doubled quote prints one literal apostrophe before the two-digit year. A new
        // formatter is built for each bind.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM''yy");
        String date = simpleDateFormat.format(file.getDate_added());
        viewHolder.dateAdded.setText(date);
        // The listener is replaced on every bind, and it reads the position at click time so a
        // recycled holder prints the file it currently shows.
        viewHolder.fileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreference sp = new SharedPreference(context);
                sp.increasePdfSelected();
                CustomPrintActivity customPrintActivity = new CustomPrintActivity(context);
                customPrintActivity.printDocument(fileArrayList.get(viewHolder.getAdapterPosition()).getAbsolute_path());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_list_item, parent, false);
        final PdfViewHolder viewHolder = new PdfViewHolder(v);

        return viewHolder;
    }

    private class PdfViewHolder extends RecyclerView.ViewHolder{
        TextView fileName;
        TextView fileSize;
        TextView dateAdded;
        LinearLayout fullView;

        PdfViewHolder(View itemView) {
            super(itemView);
            fileName = (TextView) itemView.findViewById(R.id.fileName);
            fileSize = (TextView) itemView.findViewById(R.id.fileSize);
            dateAdded = (TextView) itemView.findViewById(R.id.date_added);
            fullView = (LinearLayout)itemView.findViewById(R.id.fullView);
        }
    }
}
