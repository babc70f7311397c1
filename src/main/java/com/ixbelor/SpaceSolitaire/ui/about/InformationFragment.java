/*
 * Inflates the first about tab, fills in the version and build date, and makes the link texts and
 * table cells respond to taps. Each table child is cast to TableRow and each cell to TextView, so
 * the layout must contain only those or the cast throws.
 */
package com.ixbelor.SpaceSolitaire.ui.about;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;

import java.text.DateFormat;
import java.util.Date;

/**
 * One of the tabs in the about screen.
 */
public class InformationFragment extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_about_tab1, container, false);
        TableLayout furtherContributionsTable = view.findViewById(R.id.about_table_furhter_contributors);
        TableLayout tranlationsTable = view.findViewById(R.id.about_table_translators);
        TextView buildText = view.findViewById(R.id.aboutTextViewBuild);
        TextView versionText = view.findViewById(R.id.aboutTextViewVersion);
        TextView gitHubLink = view.findViewById(R.id.aboutTextViewGitHubLink);
        TextView licenseLink = view.findViewById(R.id.aboutTextViewLicenseLink);

        // The build date comes from a fixed epoch-millisecond timestamp and is formatted in the
        // device locale's default date style.
        String buildDateAsString = DateFormat.getDateInstance().format(new Date(1554461631217L));

        versionText.setText(SharedData.stringFormat("1.0"));
        buildText.setText(SharedData.stringFormat(buildDateAsString));

        // binding links
        TextView linksArray[] = {gitHubLink, licenseLink};

        // LinkMovementMethod makes link spans in the text react to taps; without it they display
        // but do nothing.
        for(TextView aLinksArray : linksArray)
        {
            aLinksArray.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // binding links in tables
        for(int rows = 0; rows < tranlationsTable.getChildCount(); rows++)
        {
            TableRow row = (TableRow) tranlationsTable.getChildAt(rows);

            // The translators table starts at column 1, so the first cell of each row gets no link
            // handling, while the contributors table below covers every cell.
            for(int columns = 1; columns < row.getChildCount(); columns++)
            {
                ((TextView) row.getChildAt(columns)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        for(int rows = 0; rows < furtherContributionsTable.getChildCount(); rows++)
        {
            TableRow row = (TableRow) furtherContributionsTable.getChildAt(rows);

            for(int columns = 0; columns < row.getChildCount(); columns++)
            {
                ((TextView) row.getChildAt(columns)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return view;
    }
}
