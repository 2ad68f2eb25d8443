/*
 * Resizes and cuts MIDP Images. scale draws by nearest pixel in two passes, first columns and then
 * rows. resize calls it only to shrink, keeping aspect. splitImage cuts an image into an equal
 * grid of cells, indexed row by row.
 */
package com.jalvoro.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageUtil {

  public final static Image scale(Image srcImage,int newDW,int newDH){
  int srcW=srcImage.getWidth();
  int srcH=srcImage.getHeight();
  System.gc();

  int newW=newDW;
  int newH=newDH;
  // Keeps the aspect ratio by integer ratios. For example, 200x100 to 50x50: 4 > 2, so newH =
  // 100/4 = 25.
  if(srcW/newW>srcH/newH){
    newH=srcH/(srcW/newW);
  }

  int x;
  int y;
  Image tmp=Image.createImage(newW,srcH);
  Graphics g=tmp.getGraphics();
  // Each one-pixel column clip shows source column x*srcW/newW at x.
  for(x=0;x<newW;x++){
     g.setClip(x,0,1,srcH);
     g.drawImage(srcImage,x-(x*srcW/newW),0,Graphics.TOP|Graphics.LEFT);
  }
  System.gc();
  Image dst=Image.createImage(newW,newH);
  g=dst.getGraphics();
  // Repeats the same step by rows, from tmp into the final height.
  for(y=0;y<newH;y++){
      g.setClip(0,y,newW,1);
      g.drawImage(tmp,0,y-(y*srcH/newH),Graphics.TOP|Graphics.LEFT);
  }
  System.gc();
  return dst;
  }
  
  public static Image[] splitImage(Image img,int rows,int cols){
		if(img==null){
			return null;
		}
		Image[] result=new Image[rows*cols];
		int w=img.getWidth()/cols;
		int h=img.getHeight()/rows;
		for(int i=0;i<result.length;i++){
			// Cell i is at column i%cols and row i/cols. Leftover pixels from the integer division
			// are dropped.
			result[i]=Image.createImage(img,i%cols*w,i/cols*h,w,h,0);
		}

		return result;
	}
  
  public static Image splitImage(Image img,int rows,int cols,int index){
		if(img==null){
			return null;
		}
		int w=img.getWidth()/cols;
		int h=img.getHeight()/rows;
		return Image.createImage(img,index%cols*w,index/cols*h,w,h,0);
	}
  
  public static Image resize(Image src,int expectWidth,int expectHeight){
  	Image newImage=null;
  	
  	int originalWideth=src.getWidth();
  	int originalHeight=src.getHeight();
  	
  	// A percentage of the tighter fit. At 100 or more the source itself is returned, so this never
  	// enlarges.
  	int rateInt=Math.min(expectWidth*100/originalWideth,expectHeight*100/originalHeight);
  	
  	if(rateInt<100){
  		newImage=ImageUtil.scale(src, originalWideth*rateInt/100,originalHeight*rateInt/100);
  	}else{
  		newImage=src;
   	}

  	
  	
  	return newImage;
  }
}
