/*
 * Binds each scanned PDF entry to a row showing its name, a readable size and a formatted date,
 * and starts printing when the name is tapped. It keeps a reference to the caller's list rather
 * than a copy, so reordering that list and then calling notifyDataSetChanged is reflected here.
 */
package com.raltetor.android.Activities.Pdf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.android.Activities.Utility.CustomPrintActivity;
import com.raltetor.android.Models.Files;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;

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
     * Picks the unit from the size's logarithm in base 1024: 1536 bytes gives 1.058, truncated to
     * 1, so 1536/1024 = 1.5 and the result is "1.5 KB"; 500 bytes gives 0 and "500 B". Zero or
     * negative sizes return "0" with no unit, since log10 is undefined there.
     */
    private static String getFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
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
        final Files file = fileArrayList.get(viewHolder.getAdapterPosition());
        viewHolder.fileNameView.setText(file.getFileTitle());
        long length = file.getFileSize();
        viewHolder.fileSizeView.setText(getFileSize(length));
        // The doubled single quote prints a literal apostrophe, giving a short weekday, the day, a
        // short month name, an apostrophe and a two-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM''yy");
        String date = simpleDateFormat.format(file.getDate_added());
        viewHolder.dateAddedView.setText(date);

        viewHolder.fileNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the selection on each tap of a name, before printing starts.
                SharedPreference sharedPreference = new SharedPreference(context);
                sharedPreference.increasePdfSelected();

                CustomPrintActivity customPdfPrintActivity = new CustomPrintActivity(context);
                // The position is read again at click time, so a row that was rebound or moved
                // after sorting prints the file it currently shows.
                customPdfPrintActivity.printDocument(fileArrayList.get(viewHolder.getAdapterPosition()).getAbsolute_path());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pdf_list_item, parent, false);
        return new PdfViewHolder(view);
    }

    public class PdfViewHolder extends RecyclerView.ViewHolder {

        public TextView fileNameView;
        public TextView fileSizeView;
        public TextView dateAddedView;
        public LinearLayout fullView;

        public PdfViewHolder(View view) {
            super(view);
            fileNameView = (TextView) view.findViewById(R.id.fileName);
            fileSizeView = (TextView) view.findViewById(R.id.fileSize);
            dateAddedView = (TextView) view.findViewById(R.id.date_added);
            fullView = (LinearLayout) view.findViewById(R.id.fullView);
        }
    }
}
