package com.soltanex.activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.Random;

public class HomePageActivity extends AppCompatActivity {


    public static String name = "bible";


    Context context;

    public class GridImageAdapter extends BaseAdapter{
        private Context context;
        private final String[] DescValues;
        private final int[] ImageId;
        private final String[] name;
        public GridImageAdapter(Context context,String[] descValues,int[] imageid,String[] name) {
            this.context=context;
            this.DescValues=descValues;
            this.ImageId=imageid;
            this.name=name;
        }

        @Override
        public int getCount() {
            // The cell count follows the image array alone. DescValues and name are not read here,
            // so only ImageId has to cover every position.
            return ImageId.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View child, ViewGroup vg) {
            LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
            // If inflating or any later lookup throws, the catch only logs. This placeholder, or
            // the partly filled inflated view, is still returned, so the grid always gets a cell.
            View view = new View(context);

            try {
                view = layoutinflater.inflate(R.layout.grid_newitem, null);
                RelativeLayout widget30 = view.findViewById(R.id.widget30);
                ImageView imageView = view.findViewById(R.id.grid_item_image);
                ImageView img_new = view.findViewById(R.id.new_img);
                RelativeLayout viewFlipperLayout = view.findViewById(R.id.viewflipper_layout);
                RelativeLayout gridLayout = view.findViewById(R.id.gridLayout);
                ImageView imgDescValue1 = view.findViewById(R.id.viewfliper_item_image1);
                ImageView imgDescValue2= view.findViewById(R.id.viewfliper_item_image2);


                if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
                    // grid position that shows the quiz flipper instead of an image
                    int quizPostion = 0;
                    if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {
                        quizPostion = 3;
                    }else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom"))
                        quizPostion = 19;

                    if (position == quizPostion){
                        viewFlipperLayout.setVisibility(View.VISIBLE);
                        gridLayout.setVisibility(View.GONE);
                        int[] flipBackIs = {R.drawable.back_blue, R.drawable.back_purple, R.drawable.back_red};
                        int[] flipAticeIs = {R.drawable.front_red, R.drawable.front_blue, R.drawable.front_purple};
                        int backTemp;
                        int frontTmp;
                        Random random = new Random();
                        // One index picks both drawables, so each back image stays paired with the
                        // front image in the same slot. The two arrays must keep equal length and
                        // matching order.
                        int index = random.nextInt(flipBackIs.length);
                        backTemp = flipBackIs[index];
                        frontTmp = flipAticeIs[index];
                        imgDescValue1.setImageResource(backTemp);
                        imgDescValue2.setImageResource(frontTmp);
                    } else {

                        // These are fixed grid indices that get the green rounded background.
                        // Reordering ImageId changes which items turn green.
                        if (position == 1 || position == 3 || position == 4 || position == 5 || position == 7 || position == 10 || position == 13 || position == 16){
                            widget30.setBackgroundResource(R.drawable.round_corner_grn);
                            imageView.setBackgroundResource(R.drawable.round_corner_grn);
                        }

                        img_new.setVisibility(View.GONE);
                        Bitmap bitmap = loadResizedBitmap(getResources(), ImageId[position], 100, 100, false);
                        imageView.setImageBitmap(bitmap);
                        imageView.setImageResource(ImageId[position]);
                    }
                } else {
                    // With the quiz off, every cell shows the image layout and the flipper never
                    // appears.
                    viewFlipperLayout.setVisibility(View.GONE);
                    gridLayout.setVisibility(View.VISIBLE);
                    // This is the same index list as in the quiz branch. Keep both in step so the
                    // colouring matches whether or not the quiz is on.
                    if (position == 1 || position == 3 || position == 4 || position == 5 || position == 7 || position == 10 || position == 13 || position == 16){
                        widget30.setBackgroundResource(R.drawable.round_corner_grn);
                        imageView.setBackgroundResource(R.drawable.round_corner_grn);
                    }
                    img_new.setVisibility(View.GONE);
                    Bitmap bitmap = loadResizedBitmap(getResources(), ImageId[position], 100, 100, false);
                    imageView.setImageBitmap(bitmap);
                    imageView.setImageResource(ImageId[position]);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

            return view;
        }
    }

    private class SearchTask extends AsyncTask<String, Void, String> {
        ProgressDialog prog;
        @Override
        protected void onPreExecute() {
            prog = new ProgressDialog(HomePageActivity.this);

            prog.setTitle("Please wait..");
            prog.setIndeterminate(true);
            // Cancelling the dialog only closes it. Nothing here cancels the task, and
            // onPostExecute still calls dismiss.
            prog.setCancelable(true);
            prog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            if (prog != null)
                prog.dismiss();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }
}
