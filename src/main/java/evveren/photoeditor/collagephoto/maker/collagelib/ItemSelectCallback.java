/*
 * Forwards an item selection to CollagePage.selectLayout, treating the received value as the
 * layout index.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

class ItemSelectCallback implements ItemSelectListener {

	final CollagePage page;
	
	ItemSelectCallback (CollagePage page){
		this.page = page;
	}


    @Override
    public void onItemSelected(int index) {
        page.selectLayout(index);
    }

}
