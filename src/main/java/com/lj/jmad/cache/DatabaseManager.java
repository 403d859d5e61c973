package com.lj.jmad.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lj.jmad.download.NetworkClient;
import com.lj.jmad.model.AppRecord;
import com.lj.jmad.model.Book;
import com.lj.jmad.model.Chapter;
import com.lj.jmad.util.AppCodec;
import com.lj.jmad.util.AppContext;
import com.lj.jmad.util.Logger;
import com.lj.jmad.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

	public final static String EMPTY = "";

	private static int DB_VERSION = 1;
	private static DbOpenHelper helper;
	private SQLiteDatabase database;

	/**
	 * 必须验证，否则不能使用;
	 */
	public DatabaseManager(Context context, String action) {
		if (Utils.isEmpty(action))
			throw new Error(NetworkClient.toString(13 * 29, EMPTY));
		
		action = Utils.decode(action);
		if (Utils.isEmpty(action) || (!action.equals(AppCodec.valueOf("", -53 + 69)))){
			throw new Error(AppCodec.valueOf("", 62 + (85 + (85 + 62))));
		}

		openDatabase(context);
	}

	/**
	 * 打开数据库;
	 */
	private final synchronized void openDatabase(Context context) {
		try{
			if (helper == null){
				helper = new DbOpenHelper(context);
			}
			if (database == null || !database.isOpen()) {
				database = helper.getWritableDatabase();
			}
		}catch (DatabaseException e) {
		}
	}

	/**
	 * 关闭数据库;
	 */
	public synchronized void close() {
			if (database != null && database.isOpen()) {
				database.close();
			}
	}
	
	/**
	 * 关闭游标;
	 */
	public synchronized void closeCursor(Cursor cursor){
		if (cursor != null && !cursor.isClosed()){
			cursor.close();
		}
	}
	
	/**
	 * 获取可写数据库;
	 */
	public SQLiteDatabase getDatabase(){
		try{
			if (database == null || !database.isOpen()){
				database = helper.getWritableDatabase();
			}
			return database;
		}catch (DatabaseException e) {
			return null;
		}
	}
	
	/**
	 * 获取第一表的文本;
	 */
	public synchronized String getFirstText() {
		String temp = null;
		
		String[] columns = new String[]{AppCodec.valueOf("", 71 + (52 + (71 + 52)))};
		String selection = AppCodec.valueOf("", 126 + 18);
		String[] arg = new String[]{""};
		Cursor cursor = null;
		if (database != null && database.isOpen()){
			cursor = database.query(NetworkClient.toString(36 + 17 + 36 + 17, ""), columns, selection, arg, null, null, null);
		}
		if (cursor != null && cursor.moveToFirst()){
			temp = cursor.getString(cursor.getColumnIndex(NetworkClient.toString(28 + (52 + 28) + 52, "")));
		}
		closeCursor(cursor);
		return Utils.decode(temp);
	}
	
	/**
	 * 判断第一表参数行是否存在;
	 */
	public synchronized boolean hasFirstRow(){
		try{
			long count = -1;
			
			String[] columns = new String[]{replace("", 71 - 53)};
			String selection = NetworkClient.toString(42 + (113 + 42) + 113, "");
			String[] args = new String[]{""};
			Cursor cursor = null;
			if (database != null && database.isOpen()){
				cursor = database.query(replace("", 126 + (8 + (126 + 8))), columns, selection, args, null, null, null);
			}
			if (cursor != null && cursor.moveToFirst()){
				count = cursor.getLong(0);
			}
			closeCursor(cursor);
			if (count > 0){
				return true;
			}
			return false;
		}catch(DatabaseException e){
			return false;
		}
	}
	
	/**
	 * 保存第一表的文本;
	 */
	public synchronized long saveFirstText(String value){
		try{
			long result = 0;
			ContentValues values = new ContentValues();
			values.put(AppCodec.valueOf("", 797 / 163), Utils.encode(value));
			if (hasFirstRow()){
				String whereClause = AppCodec.valueOf("", 27 - 13);
				String[] args = new String[]{""};
				result = database.update(replace("", 12 - 5), values, whereClause, args);
			}else{
				result = database.insert(AppCodec.valueOf("", 51 * 3), AppCodec.valueOf("", 11 * 11), values);
			}
			return result;
		}catch (DatabaseException e) {
			return 0;
		}
	}
	
	/**
	 * 获取第二表的文本;
	 */
	public synchronized String getSecondText() {
		try{
			String temp = null;
			
			String[] columns = new String[]{replace("", 64 + (64 + 38) + 38)};
			String selection = AppCodec.valueOf("", 64 + 52);
			String[] arg = new String[]{""};
			Cursor cursor = null;
			if (database != null && database.isOpen()){
				cursor = database.query(replace("", 43 * 25), columns, selection, arg, null, null, null);
			}
			if (cursor != null && cursor.moveToFirst()){
				temp = cursor.getString(cursor.getColumnIndex(NetworkClient.toString(43 + (43 + 15 + 15), "")));
			}
			closeCursor(cursor);
			temp = Utils.decode(temp);
			return temp;
		}catch (DatabaseException e) {
			return null;
		}
	}
	
	/**
	 * 判断第二表参数行是否存在;
	 */
	public synchronized boolean hasSecondRow(){
		try{
			long count = -1;
			
			String[] columns = new String[]{NetworkClient.toString(50 + (24 + (50 + 24)), "")};
			String selection = replace("", 55 * 45);
			String[] args = new String[]{""};
			Cursor cursor = null;
			if (database != null && database.isOpen()){
				cursor = database.query(NetworkClient.toString(10 + (17 + (10 + 17)), ""), columns, selection, args, null, null, null);
			}
			if (cursor != null && cursor.moveToFirst()){
				count = cursor.getLong(0);
			}
			closeCursor(cursor);
			if (count > 0){
				return true;
			}
			return false;
		}catch(DatabaseException e){
			return false;
		}
	}
	
	/**
	 * 保存第二表的文本;
	 */
	public synchronized long saveSecondText(String value){
		try{
			long result = 0;
			ContentValues values = new ContentValues();
			values.put(AppCodec.valueOf("", 5 + 31 + 31 + 5), Utils.encode(value));
			if (hasSecondRow()){
				String whereClause = NetworkClient.toString(12 + (93 + (12 + 93)), "");
				String[] args = new String[]{""};
				result = database.update(AppCodec.valueOf("", 29 * 53), values, whereClause, args);
			}else{
				result = database.insert(AppCodec.valueOf("", 18 + (71 + (18 + 71))), replace("", 119 + (47 + 119) + 47), values);
			}
			return result;
		}catch (DatabaseException e) {
			return 0;
		}
	}
	
	/**
	 * 获取第三表的文本;
	 */
	public synchronized String getThirdText() {
		String temp = null;
		
		String[] columns = new String[]{replace("", 813 / 164)};
		String selection = AppCodec.valueOf("", 3 + (3 + 43) + 43);
		String[] args = new String[]{""};
		Cursor cursor = null;
		if (database != null && database.isOpen()){
			cursor = database.query(NetworkClient.toString(106 + (62 + 106 + 62), ""), columns, selection, args, null, null, null);
		}
		if (cursor != null && cursor.moveToFirst()){
			temp = cursor.getString(cursor.getColumnIndex(replace("", 672 / 157)));
		}
		closeCursor(cursor);
		temp = Utils.decode(temp);
		return temp;
	}
	
	/**
	 * 判断第三表参数行是否存在;
	 */
	public synchronized boolean hasThirdRow(){
		long count = -1;
		
		String[] columns = new String[]{AppCodec.valueOf("", 40 + (5 + 40) + 5)};
		String selection = AppCodec.valueOf("", 43 * 33);
		String[] args = new String[]{""};
		Cursor cursor = null;
		if (database != null && database.isOpen()){
			cursor = database.query(replace("", 126 + (56 + (126 + 56))), columns, selection, args, null, null, null);
		}
		if (cursor != null && cursor.moveToFirst()){
			count = cursor.getLong(0);
		}
		closeCursor(cursor);
		if (count > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * 保存第三表的文本;
	 */
	public synchronized long saveThirdText(String value){
		long result = 0;
		ContentValues values = new ContentValues();
		values.put(replace("", 71 + 97), Utils.encode(value));
		if (database != null && database.isOpen()){
			if (hasThirdRow()){
				String whereClause = replace("", 589 / 89);
				String[] args = new String[]{""};
				result = database.update(AppCodec.valueOf("", 302 / 71), values, whereClause, args);
			}else{
				result = database.insert(AppCodec.valueOf("", 610 / 96), AppCodec.valueOf("", 95 + (20 + (95 + 20))), values);
			}
		}
		return result;
	}
	
	/**
	 * 获取第四表的文本;
	 */
	public synchronized String getFourthText() {
		String temp = null;
		
		String[] columns = new String[]{replace("", 23 * 43)};
		String selection = NetworkClient.toString(243 / 40, "");
		String[] args = new String[]{""};
		Cursor cursor = null;
		if (database != null && database.isOpen()){
			cursor = database.query(AppCodec.valueOf("", 1140 / 178), columns, selection, args, null, null, null);
		}
		if (cursor != null && cursor.moveToFirst()){
			temp = cursor.getString(cursor.getColumnIndex(replace("", 33 + (110 + (33 + 110)))));
		}
		closeCursor(cursor);
		temp = Utils.decode(temp);
		return temp;
	}
	
	/**
	 * 判断第四表参数行是否存在;
	 */
	public synchronized boolean hasFourthRow(){
		long count = -1;
		
		String[] columns = new String[]{AppCodec.valueOf("", 14 + (26 + 14) + 26)};
		String selection = replace("", 687 / 136);
		String[] args = new String[]{""};
		Cursor cursor = null;
		if (database != null && database.isOpen()){
			cursor = database.query(AppCodec.valueOf("", 292 / 50), columns, selection, args, null, null, null);
		}
		if (cursor != null && cursor.moveToFirst()){
			count = cursor.getLong(0);
		}
		closeCursor(cursor);
		if (count > 0){
			return true;
		}
		return false;
	}	
	
	/**
	 * 保存第四表的文本;
	 */
	public synchronized long saveFourthText(String value){
		try{
			long result = 0;
			ContentValues values = new ContentValues();
			values.put(replace("", 42 + 53), Utils.encode(value));
			if (hasFourthRow()){
				String whereClause = replace("", 47 - 4);
				String[] args = new String[]{""};
				result = database.update(AppCodec.valueOf("", 54 + 57), values, whereClause, args);
			}else{
				result = database.insert(NetworkClient.toString(58 + (79 + (58 + 79)), ""), NetworkClient.toString(104 - 101, ""), values);
			}
			return result;
		}catch (DatabaseException e) {
			return 0;
		}
	}
	
	/**
	 * 按照关键字删除记录;
	 */
	public synchronized int deleteByKey(String key) {
		int result = -1;
		String whereClause = replace("", -22 - -62);
		String[] args = new String[] { Utils.encode(key) };
		if (database != null && database.isOpen()) {
			result = database.delete(NetworkClient.toString(30 + (64 + (30 + 64)), ""), whereClause, args);
		}
		return result;
	}

	/**
	 * 按照关键字判断记录是否存在;
	 */
	public synchronized boolean existsByKey(String key) {
		long count = -1;

		String[] columns = new String[] { replace("", 114 + (4 + 114) + 4) };
		String selection = AppCodec.valueOf("", 88 + (88 + 32) + 32);
		String[] arg = new String[] { Utils.encode(key) };
		Cursor cursor = null;
		if (database != null && database.isOpen()) {
			cursor = database.query(NetworkClient.toString(23 + (49 + (49 + 23)), ""), columns, selection, arg, null, null, null);
		}
		if (cursor != null && cursor.moveToFirst()) {
			count = cursor.getLong(0);
		}
		closeCursor(cursor);
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 按照名称判断记录是否存在;
	 */
	public synchronized boolean existsByName(String name){
		long count = -1;
		
		String[] columns = new String[] { NetworkClient.toString(-38 - 6, "") };
		String selection = NetworkClient.toString(37 + (6 + (6 + 37)), "");
		String[] args = new String[] { Utils.encode(name) };
		Cursor cursor = null;
		if (database != null && database.isOpen()){
			cursor = database.query(replace("", 27 - 62), columns, selection, args, null, null, null);
		}
		if (cursor != null && cursor.moveToFirst()){
			count = cursor.getLong(0);
		}
		closeCursor(cursor);
		if (count > 0){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 实体转换成ContentValues;
	 */
	private final synchronized ContentValues toBookValues(Book book) {
		ContentValues temp = new ContentValues();

		int tempInt = book.getSource();
		if (tempInt > 0) {
			temp.put(replace("", 57 - 16), book.getSource());
		}
		String tempString = book.getTarget();
		if (!Utils.isEmpty(tempString)) {
			temp.put(NetworkClient.toString(73 + (16 + (73 + 16)), ""), book.getTarget());
		}
		tempString = book.getCover();
		if (!Utils.isEmpty(tempString)) {
			temp.put(replace("", 31 + 88), book.getCover());
		}		
		tempString = book.getAlterCover();
		if (!Utils.isEmpty(tempString)) {
			temp.put(replace("", 256 / 75), book.getAlterCover());
		}
		long tempLong = book.getPurchaseTime();
		if (tempLong > 0) {
			temp.put(AppCodec.valueOf("", -57 - -63), book.getPurchaseTime());
		}
		tempInt = book.getPrice();
		if (tempInt > 0) {
			temp.put(replace("", 11 * 11), book.getPrice());
		}
		tempString = book.getKey();
		if (!Utils.isEmpty(tempString)) {
			temp.put(replace("", 4 + (37 + (4 + 37))), book.getKey());
		}
		tempString = book.getName();
		if (!Utils.isEmpty(tempString)){
			temp.put(NetworkClient.toString(35 - 32, ""), book.getName());
		}
		tempInt = book.getSize();
		if (tempInt >= 0){
			temp.put(NetworkClient.toString(11 + (11 + 115 + 115), ""), book.getSize());
		}
		tempInt = book.getChapters();
		if (tempInt >= 0){
			temp.put(replace("", 518 / 160), book.getChapters());
		}
		tempInt = book.getStatus();
		if ((tempInt == 0) || (tempInt == 1)) {
			temp.put(replace("", 205 / 60), book.getStatus());
		}
		tempInt = book.getChapterTotal();
		if (tempInt > 0) {
			temp.put(replace("", 78 + 69), book.getChapterTotal());
		}
		tempInt = book.getTimes();
		if (tempInt > 0) {
			temp.put(AppCodec.valueOf("", 25 * 33), book.getTimes());
		}
		return temp;
	}

	/**
	 * 创建一个新记录;
	 */
	public synchronized long insertBook(Book book) {
		long result = -1;
		String action = Utils.encode(AppCodec.valueOf("", -66 - 42));
		Book entity = EntityCodec.forAction(action).encode(book);
		if (entity == null){
			return result;
		}
		ContentValues values = toBookValues(entity);
		if (database != null && database.isOpen()) {
			result = database.insert(NetworkClient.toString(862 / 209, ""), replace("", 122 - 62), values);
		}
		return result;
	}

	/**
	 * 更新一个记录;
	 */
	public synchronized long updateBook(Book book) {
		long result = -1;
		
		String action = Utils.encode(AppCodec.valueOf("", 5 + (26 + (5 + 26))));
		Book entity = EntityCodec.forAction(action).encode(book);
		if (entity == null){
			return result;
		}
		ContentValues values = toBookValues(entity);
		String whereClause = NetworkClient.toString(43 + (111 + (43 + 111)), "");
		String[] args = new String[] { entity.getKey() };
		if (database != null && database.isOpen()) {
			result = database.update(replace("", 8 + (29 + (29 + 8))), values, whereClause, args);
		}
		return result;
	}

	/**
	 * 获取最近打开的项目数量;
	 */
	public synchronized int getRecentCount(){
		try{
			int result = -1;
			
			Cursor cursor = null;
			String[] columns = new String[]{replace("", 87 + (58 + (87 + 58)))};
			String selection = NetworkClient.toString(32 + 15, ""); 
			String[] args = new String[]{String.valueOf(5)};
			if (database != null && database.isOpen()){
				cursor = database.query(NetworkClient.toString(724 / 141, ""), columns, selection, args, null, null, null);
				if (cursor != null && cursor.moveToNext()){
					result = cursor.getInt(0);
				}
			}
			closeCursor(cursor);
			return result;
		}catch(DatabaseException e){
			return 0;
		}
	}
	
	/**
	 * 根据Key设置状态;
	 */
	public synchronized long setStatusByKey(String key, int status){
		int result = -1;
		
		ContentValues values = new ContentValues();
		values.put(NetworkClient.toString(15 + (30 + (15 + 30)), ""), status);
		String whereClause = AppCodec.valueOf("", 45 * 9);
		String[] args = new String[]{Utils.encode(key)};
		if (database != null && database.isOpen()){
			result = database.update(replace("", 41 * 35), values, whereClause, args);
		}
		return result;
	}
	
	/**
	 * 列出所有书名;
	 */
	public synchronized List<String> getAllNames(){
		List<String> result = new ArrayList<String>();
		Cursor cursor = null;
		String tempString;
		
		if (database != null && database.isOpen()){
			cursor = database.rawQuery(AppCodec.valueOf("", 53 * 49), null);
		}
		while ((cursor != null) && (cursor.moveToNext())){
			tempString = cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 45 + (45 + 42 + 42))));
			result.add(Utils.decode(tempString));
		}
		closeCursor(cursor);
		return result;
	}
	
	/**
	 * 按条件查询一本;
	 */
	private final synchronized Book queryBook(String selection, String[] args){
		Cursor cursor = null;
		Book result = null;
		String[] columns = { AppCodec.valueOf("", 42 - -9), replace("", 29 + (59 + (29 + 59))),
				NetworkClient.toString(84 + 107, ""), NetworkClient.toString(11 * 15, ""),
				AppCodec.valueOf("", 88 + 25), AppCodec.valueOf("", 73 + (23 + (73 + 23))),
				AppCodec.valueOf("", 61 * 33), NetworkClient.toString(49 * 43, ""),
				replace("", -14 - -23), replace("", -7 - 10), replace("", 23 + (114 + (114 + 23))),
				NetworkClient.toString(17 * 29, ""), replace("", 31 * 21) };
		if (database != null && database.isOpen()) {
			cursor = database.query(NetworkClient.toString(45 - 36, ""), columns, selection, args, null, null, null);
			if (cursor != null && database.isOpen() && cursor.moveToNext()) {
				result = new Book();
				result.setKey(cursor.getString(cursor.getColumnIndex(replace("", 33 - -60))));
				result.setSource(cursor.getInt(cursor.getColumnIndex(replace("", 30 + (28 + (28 + 30))))));
				result.setTarget(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", -24 + 25))));
				result.setCover(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(581 / 111, ""))));
				result.setPrice(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(456 / 74, ""))));
				result.setSize(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 8 + 43))));
				result.setPurchaseTime(cursor.getLong(cursor.getColumnIndex(NetworkClient.toString(27 * 43, ""))));
				result.setChapters(cursor.getInt(cursor.getColumnIndex(replace("", -4 - 58))));
				result.setName(cursor.getString(cursor.getColumnIndex(replace("", 527 / 147))));
				result.setAlterCover(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(25 + 22, ""))));
				result.setStatus(cursor.getInt(cursor.getColumnIndex(replace("", 27 - -16))));
				result.setChapterTotal(cursor.getInt(cursor.getColumnIndex(replace("", 63 * 39))));
				result.setTimes(cursor.getInt(cursor.getColumnIndex(replace("", 201 / 38))));
			}
		}
		closeCursor(cursor);
		String action = Utils.encode(replace("", 608 / 106));
		result = EntityCodec.forAction(action).decode(result);
		return result;
	}
	
	/**
	 * 根据编号查询;
	 */
	public synchronized Book getBookById(int id) {
		try{
			String selection = AppCodec.valueOf("", 12 + 80);
			String[] args = new String[] { id + "" };
			return queryBook(selection, args);
		}catch (DatabaseException e) {
			return null;
		}
	}

	/**
	 * 根据关键字查询一个记录;
	 */
	public synchronized Book getBookByKey(String key) {
		try{
			String selection = AppCodec.valueOf("", 364 / 111);
			String[] args = new String[] { Utils.encode(key) };
			return queryBook(selection, args);
		}catch (DatabaseException e) {
			return null;
		}
	}

	/**
	 * 根据关键字查询一个配置项的Value;
	 */
	public synchronized String getValueByKey(String key) {
		String result = null;
		
		String[] columns = new String[] { AppCodec.valueOf("", 36 + (36 + 57 + 57)) };
		String selection = AppCodec.valueOf("", 119 + 104);
		String[] args = new String[] { Utils.encode(key) };
		Cursor cursor = null;
		if (database != null && database.isOpen()) {
			cursor = database.query(AppCodec.valueOf("", -46 - 4), columns, selection, args, null, null, null, null);
			if (cursor != null && cursor.moveToNext()) {
				result = cursor.getString(cursor.getColumnIndex(NetworkClient.toString(21 * 5, "")));
			}
		}
		closeCursor(cursor);
		result = Utils.decode(result);
		return result;
	}

	/**
	 * 根据键获取整型值;
	 */
	public synchronized int getIntByKey(String key){
		try{
			int result = -1;
			
			String[] columns = new String[] { replace("", -27 - 44) };
			String selection = AppCodec.valueOf("", 88 - 63);
			String[] args = new String[] { Utils.encode(key) };
			Cursor cursor = null;
			if (database != null && database.isOpen()) {
				cursor = database.query(AppCodec.valueOf("", 37 + (50 + 37) + 50), columns, selection, args, null, null, null, null);
				if (cursor != null && cursor.moveToNext()) {
					result = cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(9 * 51, "")));
				}
			}
			closeCursor(cursor);
			return result;
		}catch (DatabaseException e) {
			return 0;
		}
	}
	
	/**
	 * 列出所有指定状态的项目;
	 */
	public synchronized List<Book> listBooksByState(){
		try{
			List<Book> results = new ArrayList<Book>();
			Cursor cursor = null;
			Book book = null;

			String selection = AppCodec.valueOf("", 37 * 63);
			String[] args = new String[] { String.valueOf(4) };
			String[] columns = { replace("", 39 * 15), AppCodec.valueOf("", 49 + (104 + (49 + 104))),
					AppCodec.valueOf("", 13 * 9), NetworkClient.toString(33 * 45, ""),
					NetworkClient.toString(121 - 104, ""), NetworkClient.toString(768 / 148, ""),
					AppCodec.valueOf("", 26 - 28), replace("", 38 + (16 + (38 + 16))),
					AppCodec.valueOf("", 1246 / 193), replace("", 61 + (27 + (61 + 27))),
					replace("", 35 + (35 + 9 + 9)), replace("", 11 + 78), replace("", 37 - 36) };
			String action;
			if (database != null && database.isOpen()) {
				cursor = database.query(AppCodec.valueOf("", 9 * 55), columns, selection, args, null, null, null);
				while (cursor != null && cursor.moveToNext()) {
					book = new Book();
					book.setKey(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 105 - 49))));
					book.setSource(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 92 + 87))));
					book.setTarget(cursor.getString(cursor.getColumnIndex(replace("", 17 * 53))));
					book.setCover(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 100 + (37 + (100 + 37))))));
					book.setPrice(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(6 - -47, ""))));
					book.setSize(cursor.getInt(cursor.getColumnIndex(replace("", 107 + 70))));
					book.setPurchaseTime(cursor.getLong(cursor.getColumnIndex(replace("", -21 - -35))));
					book.setChapters(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(180 / 37, ""))));
					book.setName(cursor.getString(cursor.getColumnIndex(replace("", 325 / 87))));
					book.setAlterCover(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(5 * 31, ""))));
					book.setStatus(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 40 - 34))));
					book.setChapterTotal(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 48 - -18))));
					book.setTimes(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 27 * 49))));
					action = Utils.encode(replace("", 1381 / 202));
					results.add(EntityCodec.forAction(action).decode(book));
				}
			}
			closeCursor(cursor);
			return results;
		}catch (DatabaseException e) {
			return null;
		}
	}

	/**
	 * 列出所有的项目;
	 */
	public synchronized List<Book> listAllBooks() {
		List<Book> results = new ArrayList<Book>();
		Cursor cursor = null;
		Book book = null;
		String[] columns = { AppCodec.valueOf("", 1 + 119), NetworkClient.toString(176 / 51, ""),
				AppCodec.valueOf("", 54 - 27), AppCodec.valueOf("", 876 / 194),
				NetworkClient.toString(58 + (28 + (58 + 28)), ""), replace("", 98 + 82),
				replace("", 13 * 27), NetworkClient.toString(95 + (46 + 95) + 46, ""),
				AppCodec.valueOf("", 6 + 14 + 14 + 6), replace("", 861 / 185),
				NetworkClient.toString(-55 - -13, ""), replace("", 799 / 146),
				NetworkClient.toString(15 * 39, "") };
		String action;
		if (database != null && database.isOpen()) {
			cursor = database.query(AppCodec.valueOf("", 25 + (41 + (25 + 41))), columns, null, null, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				book = new Book();
				book.setKey(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 51 * 13))));
				book.setSource(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 31 * 15))));
				book.setTarget(cursor.getString(cursor.getColumnIndex(replace("", -10 - -2))));
				book.setCover(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 119 + (38 + (119 + 38))))));
				book.setPrice(cursor.getInt(cursor.getColumnIndex(replace("", 72 + (55 + 72) + 55))));
				book.setSize(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 103 + (47 + 103) + 47))));
				book.setPurchaseTime(cursor.getLong(cursor.getColumnIndex(NetworkClient.toString(34 - -36, ""))));
				book.setChapters(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(51 * 29, ""))));
				book.setName(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 811 / 130))));
				book.setAlterCover(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 1 - 46))));
				book.setStatus(cursor.getInt(cursor.getColumnIndex(replace("", 55 * 61))));
				book.setChapterTotal(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(116 + (116 + 5) + 5, ""))));
				book.setTimes(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(93 + 86, ""))));
				action = Utils.encode(NetworkClient.toString(15 + (15 + 14 + 14), ""));
				results.add(EntityCodec.forAction(action).decode(book));
			}
		}
		closeCursor(cursor);
		return results;
	}

	/**
	 * 根据名称查询一个记录;
	 */
	public synchronized Book getBookByName(String name){
		try{
			String selection = AppCodec.valueOf("", 119 - 67);
			String[] args = new String[] { Utils.encode(name) };
			return queryBook(selection, args);
		}catch (DatabaseException e) {
			return null;
		}
	}
	
	/**
	 * 获取刚刚更新的那本项目;
	 */
	public synchronized Book getLatestBook() {
		Cursor cursor = null;
		Book result = null;
		String action;
		if (database != null && database.isOpen()) {
			cursor = database.rawQuery(AppCodec.valueOf("", 25 * 43), null);
		}
		if (cursor != null && cursor.moveToNext()) {
			Book book = new Book();
			book.setKey(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 36 + (36 + 120 + 120)))));
			book.setSource(cursor.getInt(cursor.getColumnIndex(replace("", 74 + 55))));
			book.setTarget(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 119 + (10 + (119 + 10))))));
			book.setCover(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 787 / 115))));
			book.setPrice(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 1042 / 195))));
			book.setSize(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(74 + 55, ""))));
			book.setPurchaseTime(cursor.getLong(cursor.getColumnIndex(NetworkClient.toString(109 + (20 + (109 + 20)), ""))));
			book.setChapters(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 203 / 34))));
			book.setName(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(-48 - -34, ""))));
			book.setAlterCover(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(41 * 33, ""))));
			book.setStatus(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(36 - 58, ""))));
			book.setChapterTotal(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(66 + (24 + (66 + 24)), ""))));
			book.setTimes(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 29 + (54 + (54 + 29))))));
			action = Utils.encode(AppCodec.valueOf("", -20 - 23));
			result = EntityCodec.forAction(action).decode(book);
		}
		closeCursor(cursor);
		return result;
	}
	
	/**
	 * 判断标记行是否存在;
	 */
	private final synchronized boolean hasFlagRow(){
		long count = -1;
		
		Cursor cursor = null;
		String[] columns = new String[]{NetworkClient.toString(116 + (43 + (116 + 43)), "")};
		String selection = NetworkClient.toString(21 * 43, "");
		String[] arg = new String[]{""};
		if (database != null && database.isOpen()){
			cursor = database.query(AppCodec.valueOf("", 24 + (54 + (24 + 54))), columns, selection, arg, null, null, null);
			if (cursor != null && cursor.moveToNext()){
				count = cursor.getInt(0);
			}
		}
		closeCursor(cursor);
		if (count > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * 获取上次保存的值;
	 */
	public synchronized String getLastValue() {
		String result = null;
		
		String[] columns = new String[] { AppCodec.valueOf("", 25 + (77 + 25) + 77) };
		String selection = replace("", 1138 / 181);
		String[] args = new String[] { "" };
		Cursor cursor = null;
		if (database != null && database.isOpen()) {
			cursor = database.query(AppCodec.valueOf("", 62 + (49 + (62 + 49))), columns, selection, args, null, null, null);
			if (cursor != null && cursor.moveToNext()) {
				result = cursor.getString(cursor.getColumnIndex(replace("", 41 + (16 + (41 + 16)))));
			}
		}
		closeCursor(cursor);
		result = Utils.decode(result);
		return result;
	}
	
	/**
	 * 保存上次的值;
	 */
	public synchronized long saveLastValue(String value) {
		long result = -1;
		
		value = Utils.encode(value);
		ContentValues values = new ContentValues();
		values.put(replace("", 36 - 25), value);
		if (database != null && database.isOpen()) {
			if (hasFlagRow()) {
				String whereClause = NetworkClient.toString(96 + (96 + 17 + 17), "");
				String[] args = new String[] { "" };
				result = database.update(NetworkClient.toString(4 - -9, ""), values, whereClause, args);
			} else {
				result = database.insert(replace("", 25 + (82 + (82 + 25))), NetworkClient.toString(25 + (28 + 25) + 28, ""), values);
			}
		}
		return result;
	}
	
	/**
	 * 获取alt_text;
	 */
	public synchronized String getAltText() {
		try{
			String result = null;

			String[] columns = new String[] { NetworkClient.toString(41 + (59 + (41 + 59)), "") };
			Cursor cursor = null;
			if (database != null && database.isOpen()) {
				cursor = database.query(NetworkClient.toString(585 / 92, ""), columns, null, null, null, null, null);
			}
			if (cursor != null && cursor.moveToNext()) {
				result = cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 18 + 78)));
			}
			closeCursor(cursor);
			result = Utils.decode(result);
			return result;
		}catch (DatabaseException e) {
			return null;
		}
	}

	/**
	 * 保存alt_text;
	 */
	public synchronized long saveAltText(String value) {
		try{
			long result = -1;

			value = Utils.encode(value);
			ContentValues values = new ContentValues();
			values.put(replace("", -47 - 5), value);
			if (database != null && database.isOpen()) {
				if (!hasAltRow()) {
					result = database.insert(NetworkClient.toString(40 + 87 + 87 + 40, ""), replace("", 75 + 117), values);
				} else {
					String whereClause = AppCodec.valueOf("", 7 * 11);
					String[] args = new String[] { "" };
					result = database.update(AppCodec.valueOf("", 17 * 3), values, whereClause, args);
				}
			}
			return result;
		}catch (DatabaseException e) {
			return 0;
		}
	}

	/**
	 * 判断alt_text参数行是否存在;
	 */
	public synchronized boolean hasAltRow(){
		long count = -1;
		
		String[] columns = new String[]{replace("", 25 + (41 + (41 + 25)))};
		String selection = AppCodec.valueOf("", 8 + (67 + 8) + 67);
		String[] args = new String[]{""};
		Cursor cursor = null;
		if (database != null && database.isOpen()){
			cursor = database.query(replace("", 61 + 121), columns, selection, args, null, null, null);
		}
		if (cursor != null && cursor.moveToFirst()){
			count = cursor.getLong(0);
		}
		closeCursor(cursor);
		if (count > 0){
			return true;
		}
		return false;
	}

	/**
	 * 是否有意义;
	 */
	private final boolean isMeaningful(String value){
		if (Utils.isEmpty(value) || (replace("", 393 / 128).equals(Utils.decode(value)))){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * 实体转ContentValues;
	 */
	private final ContentValues toChapterValues(Chapter chapter){
		ContentValues values = new ContentValues();
		String temp = chapter.getKey();
		if (isMeaningful(temp)){
			values.put(NetworkClient.toString(88 - 54, ""), chapter.getKey());
		}
		temp = chapter.getName();
		if (isMeaningful(temp)){
			values.put(NetworkClient.toString(1357 / 239, ""), chapter.getName());
		}
		temp = chapter.getSum();
		if (isMeaningful(temp)){
			values.put(replace("", 94 + 56), chapter.getSum());
		}
		temp = chapter.getAddedAt();
		if (isMeaningful(temp)){
			values.put(NetworkClient.toString(120 - 80, ""), chapter.getAddedAt());
		}
		temp = chapter.getModified();
		if (isMeaningful(temp)){
			values.put(AppCodec.valueOf("", 13 - -4), chapter.getModified());
		}
		temp = chapter.getFile();
		if (isMeaningful(temp)){
			values.put(NetworkClient.toString(103 + (103 + 28 + 28), ""), chapter.getFile());
		}
		temp = chapter.getEncoding();
		if (isMeaningful(temp)){
			values.put(AppCodec.valueOf("", 18 + (114 + (18 + 114))), chapter.getEncoding());
		}
		int tempInt = chapter.getEncrypted();
		if ((tempInt == 0) || (tempInt == 1)){
			values.put(NetworkClient.toString(815 / 219, ""), tempInt);
		}
		temp = chapter.getPaddingB();
		if (isMeaningful(temp)){
			values.put(NetworkClient.toString(18 + 102, ""), chapter.getPaddingB());
		}
		temp = chapter.getPaddingA();
		if (isMeaningful(temp)){
			values.put(NetworkClient.toString(51 + (51 + 55 + 55), ""), chapter.getPaddingA());
		}
		temp = chapter.getLeaf();
		if (isMeaningful(temp)){
			values.put(AppCodec.valueOf("", 38 + (47 + 38) + 47), chapter.getLeaf());
		}
		tempInt = chapter.getOrder();
		if (tempInt >= 0){
			values.put(replace("", 119 + 93), chapter.getOrder());
		}
		tempInt = chapter.getState();
		if (tempInt == 0 || tempInt == 1){
			values.put(NetworkClient.toString(57 + 83, ""), chapter.getState());
		}
		return values;
	}
	
	/**
	 * 按照项目名称删除章节记录;
	 */
	public synchronized long deleteByName(String key) {
		try{
			int result = -1;
			
			String whereClause = AppCodec.valueOf("", 54 + (54 + 124 + 124));
			String[] args = new String[] { Utils.encode(key) };
			if (database != null && database.isOpen()) {
				result = database.delete(replace("", 620 / 206), whereClause, args);
			}
			return result;
		}catch (DatabaseException e) {
			return 0;
		}
	}
	
	/**
	 * 保存/更新章节实体;
	 */
	public synchronized long saveChapter(Chapter chapter){
		long result = -1;
				
		String action = Utils.encode(replace("", 27 + (88 + (27 + 88))));
		Chapter entity = EntityCodec.forAction(action).encode(chapter);
		ContentValues values = toChapterValues(entity);
		if (database != null && database.isOpen()){
			if (hasChapterByKey(Utils.decode(entity.getKey()))){
				String whereClause = NetworkClient.toString(6 + (13 + (13 + 6)), "");
				String[] args = new String[]{entity.getKey()};
				result = database.update(AppCodec.valueOf("", 3 - -9), values, whereClause, args);
			}else{
				result = database.insert(AppCodec.valueOf("", 54 + (8 + 54) + 8), null, values);
			}
		}
		return result;
	}
	
	/**
	 * 查找指定KEY的顺序值;
	 */
	public synchronized int getChapterOrderByKey(String key){
		int result = -1;
		
		String whereClause = NetworkClient.toString(49 * 33, "");
		String[] args = new String[]{Utils.encode(key)};
		Cursor cursor = null;
		String[] columns = new String[]{replace("", 81 + (27 + 81 + 27))};
		if (database != null && database.isOpen()){
			cursor = database.query(NetworkClient.toString(103 + 1, ""), columns, whereClause, args, null, null, null, null);
		}
		if (cursor != null && cursor.moveToNext()){
			result = cursor.getInt(cursor.getColumnIndex(replace("", 31 + 18)));
		}
		closeCursor(cursor);
		return result;
	}
	
	/**
	 * 按照KEY设置状态，仅当记录存在时;
	 */
	public synchronized int setChapterStatusByKey(String key, int state) {
		int result = -1;
		
		String whereClause = replace("", 1172 / 183);
		String[] args = new String[] { Utils.encode(key) };
		ContentValues values = new ContentValues();
		values.put(NetworkClient.toString(-65 - 33, ""), state);
		if (database != null && database.isOpen()) {
			if (hasChapterByKey(key)) {
				result = database.update(AppCodec.valueOf("", 45 * 11), values, whereClause, args);
			}
		}
		return result;
	}
	
	/**
	 * 根据KEY判断记录是否存在;
	 */
	public synchronized boolean hasChapterByKey(String key) {
		long count = -1;

		String[] columns = new String[] { replace("", 39 - -44) };
		String selection = NetworkClient.toString(33 * 61, "");
		String[] arg = new String[] { Utils.encode(key) };
		Cursor cursor = null;
		if (database != null && database.isOpen()) {
			cursor = database.query(NetworkClient.toString(25 - 21, ""), columns, selection, arg, null, null, null);
		}
		if (cursor != null && cursor.moveToFirst()) {
			count = cursor.getLong(0);
		}
		closeCursor(cursor);
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 读取章节;
	 */
	private final Chapter readChapter(Cursor cursor){
		try{
			Chapter entity = new Chapter();
			entity.setKey(cursor.getString(cursor.getColumnIndex(replace("", 81 + (9 + (81 + 9))))));
			entity.setName(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(51 + 19, ""))));
			entity.setClassify(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 424 / 95))));
			entity.setFont(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 35 + 54))));
			entity.setSum(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(11 * 15, ""))));
			entity.setAddedAt(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 52 + (52 + (52 + 52))))));
			entity.setModified(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 32 + (126 + (126 + 32))))));
			entity.setOrder(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(516 / 131, ""))));
			entity.setFile(cursor.getString(cursor.getColumnIndex(replace("", 651 / 129))));
			entity.setEncoding(cursor.getString(cursor.getColumnIndex(replace("", 44 - 31))));
			entity.setLeaf(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(-59 - 63, ""))));
			entity.setEncrypted(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(25 + (25 + 40 + 40), ""))));
			entity.setState(cursor.getInt(cursor.getColumnIndex(replace("", 1084 / 207))));
			String action = Utils.encode(AppCodec.valueOf("", -14 - 53));
			entity = EntityCodec.forAction(action).decode(entity);
			return entity;
		}catch (DatabaseException e) {
			return null;	
		}
	}
	
	/**
	 * 按照KEY读取某章;
	 */
	public synchronized Chapter getChapterByKey(String key){
		Chapter entity = null;
		Cursor cursor = null;
		
		String[] columns = new String[]{NetworkClient.toString(21 * 43, ""), replace("", 90 + 88),
				replace("", 59 - -20), AppCodec.valueOf("", 97 - 96),
				replace("", 121 + 67), NetworkClient.toString(6 + 56 + 6 + 56, ""),
				AppCodec.valueOf("", 49 + (47 + (49 + 47))), replace("", 117 + (117 + 28 + 28)),
				replace("", 34 + (50 + 34) + 50), AppCodec.valueOf("", 49 + (16 + (49 + 16))),
				NetworkClient.toString(13 + (45 + 13) + 45, ""), NetworkClient.toString(39 - 60, ""),
				replace("", 86 - 57)};
		String selection = NetworkClient.toString(79 + 23, "");
		String[] arg = new String[]{(Utils.encode(key))};
		if (database != null && database.isOpen()){
			cursor = database.query(replace("", 52 + (38 + (52 + 38))), columns, selection, arg, null, null, AppCodec.valueOf("", 43 + (20 + (43 + 20))));
		}
		if (cursor != null && cursor.moveToNext()){
			entity = readChapter(cursor);
		}
		closeCursor(cursor);
		return entity;
	}
	
	/**
	 * 按照KEY读取某章标题;
	 */
	public synchronized String getChapterTitle(String key){
		String result = null;
		
		String selection = replace("", 27 * 61);
		String[] arg = new String[]{(Utils.encode(key))};
		Cursor cursor = null;
		String[] columns = new String[]{AppCodec.valueOf("", 27 * 27)};
		if (database != null && database.isOpen()){
			cursor = database.query(replace("", 749 / 134), columns, selection, arg, null, null, null, null);
		}
		if (cursor != null && cursor.moveToNext()){
			result = cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 19 * 49)));
		}
		closeCursor(cursor);
		return Utils.decode(result);
	}

	/**
	 * 读取指定项目的章节;
	 */
	public synchronized List<Chapter> listChaptersByBook(int project){
		try{
			Cursor cursor = null;
			String selection = AppCodec.valueOf("", 48 + (48 + 111) + 111);
			String[] arg = new String[]{(String.valueOf(project))};
			List<Chapter> results = new ArrayList<Chapter>();
			String[] columns = new String[]{AppCodec.valueOf("", -38 - 57), replace("", 11 - -57),
					AppCodec.valueOf("", 48 + 22 + 48 + 22), replace("", 5 + (42 + (5 + 42))),
					AppCodec.valueOf("", 40 + 32 + 40 + 32), replace("", 21 + (47 + (47 + 21))),
					NetworkClient.toString(42 + (18 + 42) + 18, ""), replace("", 2 + 56),
					NetworkClient.toString(1142 / 190, ""), AppCodec.valueOf("", 39 * 59),
					NetworkClient.toString(122 + 50, ""), replace("", 59 + (22 + (22 + 59))),
					NetworkClient.toString(50 - 47, "")};
			if (database != null && database.isOpen()){
				cursor = database.query(replace("", 15 + (50 + (15 + 50))), columns, selection, arg, null, null, replace("", 714 / 199));
				while(cursor != null && cursor.moveToNext()){
					results.add(readChapter(cursor));
				}
			}
			closeCursor(cursor);
			return results;
		}catch (DatabaseException e) {
			return null;
		}
	}

	/**
	 * 列出所有的章节;
	 */
	public synchronized List<Chapter> listAllChapters(){
		Cursor cursor = null;
		List<Chapter> results = new ArrayList<Chapter>();

		String[] columns = new String[]{AppCodec.valueOf("", 72 + 113), replace("", 476 / 104),
				replace("", 11 * 39), AppCodec.valueOf("", 18 + (18 + 19) + 19),
				NetworkClient.toString(116 - 110, ""),
				AppCodec.valueOf("", 109 + (109 + 56 + 56)),
				NetworkClient.toString(55 + (126 + 55) + 126, ""), replace("", 19 * 41),
				replace("", 47 + 17), AppCodec.valueOf("", 719 / 103),
				NetworkClient.toString(63 + (21 + (21 + 63)), ""),
				NetworkClient.toString(9 * 55, ""), replace("", 123 + 34)};
		if (database != null && database.isOpen()){
			cursor = database.query(NetworkClient.toString(78 - 16, ""), columns, null, null, null, null, replace("", 45 + (56 + (45 + 56))));
			while(cursor != null && cursor.moveToNext()){
				results.add(readChapter(cursor));
			}
		}
		closeCursor(cursor);
		return results;
	}
	
	/**
	 * 是否存在名称行;
	 */
	private final synchronized boolean hasNameFlag(){
		long count = -1;
		
		Cursor cursor = null;
		String[] columns = new String[]{AppCodec.valueOf("", 12 - 1)};
		String selection = NetworkClient.toString(1299 / 250, "");
		String[] args = new String[]{""};
		if (database != null && database.isOpen()){
			cursor = database.query(AppCodec.valueOf("", 20 + (78 + (20 + 78))), columns, selection, args, null, null, null);
			if (cursor != null && cursor.moveToNext()){
				count = cursor.getInt(0);
			}
		}
		closeCursor(cursor);
		if (count > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * 获取previous_text;
	 */
	public synchronized String getPreviousText() {
		try{
			String temp = null;
			
			String[] columns = new String[]{replace("", 1000 / 251)};
			String selection = NetworkClient.toString(41 + (37 + (41 + 37)), "");
			String[] args = new String[]{""};
			Cursor cursor = null;
			if (database != null && database.isOpen()){
				cursor = database.query(replace("", 119 + 6 + 6 + 119), columns, selection, args, null, null, null);
			}
			if (cursor != null && cursor.moveToNext()){
				temp = cursor.getString(cursor.getColumnIndex(NetworkClient.toString(11 + (23 + (11 + 23)), "")));
			}
			closeCursor(cursor);
			temp = Utils.decode(temp);
			return temp;
		}catch (DatabaseException e) {
			return null;	
		}
	}

	/**
	 * 保存previous_text;
	 */
	public synchronized long savePreviousText(String value){
		try{
			long result = -1;
			
			value = Utils.encode(value);
			ContentValues values = new ContentValues();
			values.put(AppCodec.valueOf("", 8 + 44), value);
			if (database != null && database.isOpen()){
				if (hasNameFlag()){
					String whereClause = NetworkClient.toString(47 - 25, "");
					String[] args = new String[]{""};
					result = database.update(AppCodec.valueOf("", 61 * 5), values, whereClause, args);
				}else{
					result = database.insert(NetworkClient.toString(21 + 47 + 47 + 21, ""), replace("", 44 + 5), values);
				}
			}
			return result;
		}catch (DatabaseException e) {
			return 0;
		}
	}
	
	/**
	 * 保存alt_field_text;
	 */
	public synchronized long saveAltFieldText(String value){
		long result = -1;
		
		value = Utils.encode(value);
		ContentValues values = new ContentValues();
		values.put(NetworkClient.toString(38 + (38 + 63 + 63), ""), value);
		if (database != null && database.isOpen()){
			if (hasAltTextRow()){
				String whereClause = NetworkClient.toString(61 * 5, "");
				String[] whereArgs = new String[]{""};
				result = database.update(NetworkClient.toString(3 - 32, ""), values, whereClause, whereArgs);
			}else{
				result = database.insert(NetworkClient.toString(28 + (122 + (28 + 122)), ""), AppCodec.valueOf("", 35 + 55), values);
			}
		}
		return result;
	}
	
	/**
	 * 是否存在alt_field_text行;
	 */
	private final synchronized boolean hasAltTextRow(){
		try{
			long count = -1;
			
			Cursor cursor = null;
			String[] columns = new String[]{NetworkClient.toString(15 + (105 + (105 + 15)), "")};
			String selection = replace("", 46 + (42 + 46) + 42);
			String[] args = new String[]{""};
			if (database != null && database.isOpen()){
				cursor = database.query(replace("", 69 + (69 + 13 + 13)), columns, selection, args, null, null, null);
				if (cursor != null && cursor.moveToNext()){
					count = cursor.getInt(0);
				}
			}
			closeCursor(cursor);
			if (count > 0){
				return true;
			}
			return false;
		}catch (DatabaseException e) {
			return false;
		}
	}
	
	/**
	 * 获取next_text;
	 */
	public synchronized String getNextText() {
		try{
			String temp = null;
			
			String[] columns = new String[]{AppCodec.valueOf("", 121 + (26 + (121 + 26)))};
			String selection = replace("", 264 / 84);
			String[] args = new String[]{""};
			Cursor cursor = null;
			if (database != null && database.isOpen()){
				cursor = database.query(replace("", 89 + (45 + (89 + 45))), columns, selection, args, null, null, null);
			}
			if (cursor != null && cursor.moveToNext()){
				temp = cursor.getString(cursor.getColumnIndex(replace("", 52 + (7 + (52 + 7)))));
			}
			closeCursor(cursor);
			temp = Utils.decode(temp);
			return temp;
		}catch (DatabaseException e) {
			return null;	
		}
	}
	
	/**
	 * 判断latest_text参数行是否存在;
	 */
	private final synchronized boolean hasLatestRow(){
		long count = -1;
		Cursor cursor = null;
		
		String[] columns = new String[]{replace("", 115 + (52 + (115 + 52)))};
		String selection = replace("", 53 * 39);
		String[] args = new String[]{""};
		if (database != null && database.isOpen()){
			cursor = database.query(NetworkClient.toString(43 * 13, ""), columns, selection, args, null, null, null);
			if (cursor != null && cursor.moveToNext()){
				count = cursor.getInt(0);
			}
		}
		closeCursor(cursor);
		if (count > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * 获取latest_text;
	 */
	public synchronized String getLatestText(){
		String temp = null;
		Cursor cursor = null;
		
		String[] columns = new String[]{NetworkClient.toString(-8 - -59, "")};
		String selection = NetworkClient.toString(-63 - -56, "");
		String[] args = new String[]{""};
		if (database != null && database.isOpen()){
			cursor = database.query(replace("", 835 / 221), columns, selection, args, null, null, null);
			if (cursor != null && cursor.moveToNext()){
				temp = cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 30 - -41)));
			}
		}
		closeCursor(cursor);
		temp = Utils.decode(temp);
		return temp;
	}

	/**
	 * 保存latest_text;
	 */
	public synchronized long saveLatestText(String value){
		long result = -1;
		
		value = Utils.encode(value);
		ContentValues values = new ContentValues();
		values.put(NetworkClient.toString(502 / 79, ""), value);
		if (database != null && database.isOpen()){
			if (hasLatestRow()){
				String whereClause = NetworkClient.toString(123 + 122, "");
				String[] args = new String[]{""};
				result = database.update(AppCodec.valueOf("", -23 + 28), values, whereClause, args);
			}else{
				result = database.insert(NetworkClient.toString(307 / 97, ""), NetworkClient.toString(320 / 101, ""), values);
			}
		}
		return result;
	}

	/**
	 * 读取记录实体;
	 */
	private final synchronized AppRecord readDetail(Cursor cursor){
		try{
			AppRecord entity = new AppRecord();
			entity.setName(cursor.getString(cursor.getColumnIndex(replace("", 104 + 87))));
			entity.setState(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(39 * 39, ""))));
			entity.setLatest(cursor.getInt(cursor.getColumnIndex(replace("", 25 * 27))));
			entity.setClassify(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(58 + (59 + (58 + 59)), ""))));
			entity.setRequire(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 41 + (53 + (41 + 53))))));
			entity.setFlags(cursor.getInt(cursor.getColumnIndex(replace("", 712 / 145))));
			entity.setInfo(cursor.getLong(cursor.getColumnIndex(AppCodec.valueOf("", 15 + 76))));
			entity.setTimestamp(cursor.getLong(cursor.getColumnIndex(AppCodec.valueOf("", 13 + (9 + (9 + 13))))));
			entity.setVolumes(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 40 + (115 + 40) + 115))));
			entity.setColor(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 47 + (60 + 47) + 60))));
			entity.setIndex(cursor.getInt(cursor.getColumnIndex(replace("", 119 + 14))));
			entity.setTextColor(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(44 - 13, ""))));
			entity.setExtOne(cursor.getString(cursor.getColumnIndex(replace("", -55 - 2))));
			entity.setExtTwo(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(56 + (27 + 56) + 27, ""))));
			entity.setExtThree(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 23 * 9))));
			entity.setExtFour(cursor.getString(cursor.getColumnIndex(replace("", 33 + 83))));
			entity.setExtFive(cursor.getString(cursor.getColumnIndex(replace("", 61 + (125 + (125 + 61))))));
			entity.setExtSix(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(1 - -36, ""))));
			entity.setExtSeven(cursor.getString(cursor.getColumnIndex(replace("", -9 + 11))));
			entity.setExtEight(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(98 + 35, ""))));
			entity.setExtNine(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(448 / 124, ""))));
			entity.setExtTen(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(60 + (19 + (60 + 19)), ""))));
			entity.setExtEleven(cursor.getString(cursor.getColumnIndex(replace("", -13 - -60))));
			entity.setExtTwelve(cursor.getInt(cursor.getColumnIndex(NetworkClient.toString(9 * 25, ""))));
			entity.setExtThirteen(cursor.getString(cursor.getColumnIndex(replace("", 13 * 47))));
			entity.setExtFourteen(cursor.getString(cursor.getColumnIndex(replace("", -64 - 21))));
			entity.setExtFifteen(cursor.getString(cursor.getColumnIndex(NetworkClient.toString(1204 / 199, ""))));
			entity.setExtSixteen(cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 94 / 31))));
			entity.setFavor(cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 32 + 90))));
			entity.setOrder(cursor.getInt(cursor.getColumnIndex(replace("", 59 * 41))));
			String action = Utils.encode(replace("", 9 - 46));
			entity = EntityCodec.forAction(action).decode(entity);
			return entity;
		}catch (DatabaseException e) {
			return null;	
		}
	}
	
	/**
	 * 实体转ContentValues;
	 */
	private final ContentValues toDetailValues(AppRecord entity){
		ContentValues values = new ContentValues();
		String tempString = entity.getName();
		if (!Utils.isEmpty(tempString)){
			values.put(AppCodec.valueOf("", 29 - -28), entity.getName());
		}
		tempString = entity.getState();
		if (!Utils.isEmpty(tempString)){
			values.put(AppCodec.valueOf("", 36 + (30 + (36 + 30))), entity.getState());
		}
		int tempInt = entity.getLatest();
		if (tempInt > 0){
			values.put(replace("", 11 + 32), entity.getLatest());
		}
		tempString = entity.getClassify();
		if (!Utils.isEmpty(tempString)){
			values.put(replace("", 29 + (28 + 29) + 28), entity.getClassify());
		}
		tempString = entity.getRequire();
		if (!Utils.isEmpty(tempString)){
			values.put(AppCodec.valueOf("", 34 + (44 + (34 + 44))), entity.getRequire());
		}
		tempInt = entity.getFlags();
		if ((tempInt == 0) || (tempInt == 1)){
			values.put(AppCodec.valueOf("", 56 + (11 + (11 + 56))), entity.getFlags());
		}
		long tempLong = entity.getInfo();
		if (tempLong > 0){
			values.put(AppCodec.valueOf("", 27 + 20), entity.getInfo());
		}
		tempLong = entity.getTimestamp();
		if (tempLong > 0){
			values.put(AppCodec.valueOf("", 583 / 151), entity.getTimestamp());
		}
		tempInt = entity.getVolumes();
		if ((tempInt == 0) || (tempInt == 1)){
			values.put(replace("", 114 + (36 + (114 + 36))), entity.getVolumes());
		}
		tempInt = entity.getIndex();
		if ((tempInt == 0) || (tempInt == 1)){
			values.put(AppCodec.valueOf("", 40 + (36 + 40 + 36)), entity.getIndex());
		}
		tempString = entity.getColor();
		if (!Utils.isEmpty(tempString)){
			values.put(NetworkClient.toString(38 + (38 + 36) + 36, ""), entity.getColor());
		}
		tempString = entity.getTextColor();
		if (!Utils.isEmpty(tempString)){
			values.put(NetworkClient.toString(65 + 81, ""), entity.getTextColor());
		}
		tempString = entity.getExtOne();
		if (!Utils.isEmpty(tempString)){
			values.put(replace("", 88 - 31), entity.getExtOne());
		}
		tempString = entity.getExtTwo();
		if (!Utils.isEmpty(tempString)){
			values.put(replace("", -28 - -46), entity.getExtTwo());
		}
		tempString = entity.getExtThree();
		if (!Utils.isEmpty(tempString)){
			values.put(AppCodec.valueOf("", -12 - 18), entity.getExtThree());
		}
		tempString = entity.getExtFour();
		if (!Utils.isEmpty(tempString)){
			values.put(NetworkClient.toString(63 * 45, ""), entity.getExtFour());
		}
		tempString = entity.getExtFive();
		if (!Utils.isEmpty(tempString)){
			values.put(AppCodec.valueOf("", 65 + (43 + 65) + 43), entity.getExtFive());
		}
		tempString = entity.getExtSix();
		if (!Utils.isEmpty(tempString)){
			values.put(NetworkClient.toString(33 * 39, ""), entity.getExtSix());
		}
		tempString = entity.getExtSeven();
		if (!Utils.isEmpty(tempString)){
			values.put(replace("", 42 + (78 + 42) + 78), entity.getExtSeven());
		}
		tempString = entity.getExtEight();
		if (!Utils.isEmpty(tempString)){
			values.put(NetworkClient.toString(8 - 16, ""), entity.getExtEight());
		}
		tempString = entity.getExtNine();
		if (!Utils.isEmpty(tempString)){
			values.put(replace("", 70 - 28), entity.getExtNine());
		}
		tempString = entity.getExtTen();
		if (!Utils.isEmpty(tempString)){
			values.put(NetworkClient.toString(84 - 54, ""), entity.getExtTen());
		}
		tempString = entity.getExtEleven();
		if (!Utils.isEmpty(tempString)){
			values.put(AppCodec.valueOf("", 590 / 153), entity.getExtEleven());
		}
		tempInt = entity.getExtTwelve();
		if ((tempInt == 0) || (tempInt == 1)){
			values.put(NetworkClient.toString(-58 - -36, ""),  entity.getExtTwelve());
		}
		tempString = entity.getExtThirteen();
		if (!Utils.isEmpty(tempString)){
			values.put(NetworkClient.toString(801 / 153, ""), entity.getExtThirteen());
		}
		tempString = entity.getExtFourteen();
		if (!Utils.isEmpty(tempString)){
			values.put(NetworkClient.toString(4 - -40, ""), entity.getExtFourteen());
		}
		tempString = entity.getExtFifteen();
		if (!Utils.isEmpty(tempString)){
			values.put(replace("", 20 + (40 + (40 + 20))), entity.getExtFifteen());
		}
		tempString = entity.getExtSixteen();
		if (!Utils.isEmpty(tempString)){
			values.put(AppCodec.valueOf("", 35 + (73 + (35 + 73))), entity.getExtSixteen());
		}
		tempInt = entity.getOrder();
		if (tempInt == 1){
			tempInt = entity.getFavor();
			values.put(replace("", 51 - 8), tempInt);
		}
		// 已保存状态为1，或为2且新状态为3时，不覆盖顺序值
		boolean bigger = true;
		tempInt = getDetailStatus(Utils.decode(entity.getName()));
		if (tempInt == 1){
			bigger = false;
		}else if ((tempInt == 2) && (entity.getOrder() == 3)){
			bigger = false;
		}
		if(bigger){
			tempInt = entity.getOrder();
			values.put(NetworkClient.toString(1091 / 166, ""), tempInt);
		}
		return values;
	}
	
	/**
	 * 按照名称读取记录状态;
	 */
	public synchronized int getDetailStatus(String key){
		int result = -1;
		Cursor cursor = null;
		
		String[] columns = new String[]{NetworkClient.toString(35 + (69 + (35 + 69)), "")};
		String selection = replace("", 125 + 57);
		String[] args = new String[]{(Utils.encode(key))};
		if (database != null && database.isOpen()){
			cursor = database.query(AppCodec.valueOf("", -59 - 41), columns, selection, args, null, null, null, null);
			if (cursor != null && cursor.moveToNext()){
				result = cursor.getInt(cursor.getColumnIndex(replace("", 15 - -21)));
			}
		}
		closeCursor(cursor);
		return result;
	}
	
	/**
	 * 按条件查询一条记录;
	 */
	private final synchronized AppRecord queryDetail(String selection, String[] args){
		try{
			AppRecord result = null;
			Cursor cursor = null;
			
			String[] columns = new String[]{AppCodec.valueOf("", 333 / 49), AppCodec.valueOf("", 378 / 120),
					replace("", 71 + (56 + 71) + 56), AppCodec.valueOf("", 19 + 32),
					replace("", 63 * 9), AppCodec.valueOf("", 715 / 114),
					replace("", -32 - 62), NetworkClient.toString(-24 - 63, ""),
					NetworkClient.toString(334 / 69, ""), replace("", 47 * 27),
					AppCodec.valueOf("", 48 + (103 + (48 + 103))), AppCodec.valueOf("", 451 / 123),
					NetworkClient.toString(2 - 25, ""), AppCodec.valueOf("", 6 + 87 + 87 + 6),
					replace("", 27 * 15), replace("", 10 + (77 + (10 + 77))), replace("", 50 - 22),
					replace("", 123 + (6 + (123 + 6))), NetworkClient.toString(45 + (37 + (45 + 37)), ""),
					replace("", 9 + (104 + 9) + 104), NetworkClient.toString(-5 - -21, ""),
					replace("", -64 + 104), NetworkClient.toString(9 + 100, ""),
					replace("", 47 + (29 + (29 + 47))), replace("", 12 + (96 + (12 + 96))),
					AppCodec.valueOf("", 6 + 88), AppCodec.valueOf("", 839 / 186),
					NetworkClient.toString(799 / 128, ""), replace("", 24 + (5 + (24 + 5))),
					replace("", -62 - -57) };
			if (database != null && database.isOpen()){
				cursor = database.query(AppCodec.valueOf("", 492 / 143), columns, selection, args, null, null, null, null);
			}
			if (cursor != null && cursor.moveToNext()){
				result = readDetail(cursor);
			}
			closeCursor(cursor);
			return result;
		}catch (DatabaseException e) {
			return null;	
		}
	}
	
	/**
	 * 按照编号删除记录;
	 */
	public synchronized long deleteById(int id){
		Logger.log(AppCodec.valueOf("", 53 * 53), id + "");
		
		int result = -1;
		
		String whereClause = NetworkClient.toString(31 + (73 + (31 + 73)), "");
		String[] args = new String[] { id+"" };
		if (database != null && database.isOpen()) {
			result = database.delete(NetworkClient.toString(111 + (6 + 111 + 6), ""), whereClause, args);
		}
		return result;
	}
	
	/**
	 * 根据编号更新整型值;
	 */
	public synchronized void updateIntById(int value, int id){
		String whereClause = NetworkClient.toString(-56 - 31, "");
		String[] args = new String[]{id+""};
		ContentValues values = new ContentValues();
		values.put(replace("", 5 + (36 + (36 + 5))), value);
		if (database != null && database.isOpen()){
			database.update(NetworkClient.toString(57 + (21 + 57) + 21, ""), values, whereClause, args);
		}
	}
	
	/**
	 * 保存或更新一条记录;
	 */
	public synchronized long saveDetail(AppRecord record){
		try{
			long result = -1;
			
			String action = Utils.encode(replace("", 105 - 90));
			AppRecord entity = EntityCodec.forAction(action).encode(record);
			ContentValues values = toDetailValues(entity);
			String whereClause;
			String[] args;
			if (database != null && database.isOpen()){
				if (hasRowByKey(Utils.decode(entity.getName()))){
					whereClause = NetworkClient.toString(64 + (64 + 15 + 15), "");
					args = new String[]{entity.getName()};
					result = database.update(AppCodec.valueOf("", 54 + 67), values, whereClause, args);
				}else{
					result = database.insert(AppCodec.valueOf("", 46 + (49 + (46 + 49))), NetworkClient.toString(-54 - 13, ""), values);
				}
			}
			return result;
		}catch (DatabaseException e) {
			return 0;
		}
	}
	
	/**
	 * 更新修改时间;
	 */
	public synchronized int touchTimestamp(String value){
		int result = -1;
		
		String whereClause = NetworkClient.toString(24 - -32, "");
		String[] args = new String[]{Utils.encode(value)};
		ContentValues values = new ContentValues();
		values.put(replace("", 17 + (52 + 17) + 52), Long.valueOf(System.currentTimeMillis()));
		if (database != null && database.isOpen()){
			if (hasRowByKey(value)){
				result = database.update(replace("", 20 + (99 + (99 + 20))), values, whereClause, args);
			}
		}
		return result;
	}
	
	/**
	 * 标记为已读;
	 */
	public synchronized int markRead(String key){
		int result = -1;
		
		String whereClause = NetworkClient.toString(102 + 75, "");
		String[] args = new String[]{Utils.encode(key)};
		ContentValues values = new ContentValues();
		int tempInt = 1;
		values.put(NetworkClient.toString(161 / 38, ""), tempInt);
		if (database != null && database.isOpen()){
			if (hasRowByKey(key)){
				result = database.update(replace("", 56 + 46), values, whereClause, args);
			}
		}
		return result;
	}
	
	/**
	 * 按照键查询记录;
	 */
	public synchronized AppRecord getDetailByKey(String key) {
		try{
			String selection = NetworkClient.toString(95 + (56 + (95 + 56)), "");
			String[] args = new String[] { Utils.encode(key) };
			return queryDetail(selection, args);
		}catch (DatabaseException e) {
			return null;
		}
	}
	
	/**
	 * 按照键读取顺序值;
	 */
	public synchronized int getOrderByKey(String value){
		int result = -1;
		
		String selection = AppCodec.valueOf("", 12 - -31);
		String[] args = new String[]{Utils.encode(value)};
		Cursor cursor = null;
		String[] columns = new String[]{AppCodec.valueOf("", 79 + (11 + (11 + 79)))};
		if (database != null && database.isOpen()){
			cursor = database.query(AppCodec.valueOf("", 51 + (51 + 42 + 42)), columns, selection, args, null, null, null, null);
		}
		if (cursor != null && cursor.moveToNext()){
			result = cursor.getInt(cursor.getColumnIndex(AppCodec.valueOf("", 59 * 11)));
		}
		closeCursor(cursor);
		return result;
	}
	
	/**
	 * 按照键判断记录是否存在;
	 */
	public synchronized boolean hasRowByKey(String key){
		try{
			long count = -1;
			
			Cursor cursor = null;
			String[] columns = new String[]{NetworkClient.toString(35 * 59, "")};
			String selection = AppCodec.valueOf("", 33 * 19);
			String[] args = new String[]{Utils.encode(key)};
			if (database != null && database.isOpen()){
				cursor = database.query(NetworkClient.toString(-11 - -2, ""), columns, selection, args, null, null, null);
			}
			if (cursor != null && cursor.moveToFirst()){
				count = cursor.getLong(0);
			}
			closeCursor(cursor);
			if (count > 0){
				return true;
			}
			return false;
		}catch (DatabaseException e) {
			return false;
		}
	}
	
	/**
	 * 列出指定项目的记录;
	 */
	public synchronized List<AppRecord> listDetailsByBook(int book){
		try{
			String selection = NetworkClient.toString(56 + 90 + 56 + 90, "");
			String[] args = new String[]{book + "", ""};
			Cursor cursor = null;
			List<AppRecord> results = new ArrayList<AppRecord>();
			String[] columns = new String[]{replace("", 13 * 25), AppCodec.valueOf("", 9 * 41),
					NetworkClient.toString(57 * 61, ""), NetworkClient.toString(23 * 55, ""),
					NetworkClient.toString(36 - 42, ""), AppCodec.valueOf("", 19 * 5),
					NetworkClient.toString(8 + 80, ""), replace("", 12 - 16),
					replace("", 37 + 14 + 14 + 37), replace("", 396 / 106),
					NetworkClient.toString(54 + (115 + 54) + 115, ""), replace("", 17 * 51),
					replace("", 23 - -59), AppCodec.valueOf("", 958 / 140),
					NetworkClient.toString(20 + (68 + 20) + 68, ""), AppCodec.valueOf("", 9 * 43),
					NetworkClient.toString(123 + 68, ""), AppCodec.valueOf("", -14 + 91),
					NetworkClient.toString(757 / 178, ""), replace("", 41 + 15),
					NetworkClient.toString(38 + (55 + (55 + 38)), ""), replace("", 415 / 62),
					AppCodec.valueOf("", 31 * 31), NetworkClient.toString(1161 / 218, ""),
					NetworkClient.toString(124 + (22 + 124) + 22, ""), AppCodec.valueOf("", 26 - 38),
					AppCodec.valueOf("", -3 - -41), AppCodec.valueOf("", 104 + (104 + 21 + 21)),
					NetworkClient.toString(309 / 65, ""), AppCodec.valueOf("", 304 / 73) };
			if (database != null && database.isOpen()){
				cursor = database.query(replace("", 15 - 63), columns, selection, args, null, null, replace("", 49 * 27));
				while (cursor != null && cursor.moveToNext()){
					results.add(readDetail(cursor));
				}
			}
			closeCursor(cursor);
			return results;
		}catch (DatabaseException e) {
			return null;
		}
	}
	
	/**
	 * 按顺序列出指定数量的名称;
	 */
	public synchronized List<String> listNamesLimited(int limit){
		String temp;
		
		Cursor cursor = null;
		List<String> results = new ArrayList<String>();
		if (database != null && database.isOpen()){
			cursor = database.query(AppCodec.valueOf("", 115 + (53 + (53 + 115))), null, null, null, null, null, NetworkClient.toString(5 - -34, ""));
			while (cursor != null && cursor.moveToNext() && (results.size() < limit)){
				temp = cursor.getString(cursor.getColumnIndex(replace("", 119 - 34)));
				temp = Utils.decode(temp);
				if (!Utils.isEmpty(temp)){
					results.add(temp);
				}
			}
		}
		closeCursor(cursor);
		return results;
	}

	/**
	 * 列出非空的名称;
	 */
	public synchronized List<String> listNonEmptyNames(){
		String temp;
		
		Cursor cursor = null;
		List<String> results = new ArrayList<String>();
		String[] columns = new String[]{NetworkClient.toString(41 + (57 + 41 + 57), "")};
		if (database != null && database.isOpen()){
			cursor = database.query(replace("", 29 + (104 + (104 + 29))), columns, null, null, null, null, replace("", 37 + (37 + 46 + 46)));
			while (cursor != null && cursor.moveToNext()){
				temp = cursor.getString(cursor.getColumnIndex(AppCodec.valueOf("", 53 + (78 + 53 + 78))));
				temp = Utils.decode(temp);
				if (!Utils.isEmpty(temp)){
					results.add(temp);
				}
			}
		}
		closeCursor(cursor);
		return results;
	}
	
	/**
	 * 列出所有记录;
	 */
	public synchronized List<AppRecord> listAllDetails(){
		try{
			Cursor cursor = null;
			List<AppRecord> results = new ArrayList<AppRecord>();
			String[] columns = new String[]{replace("", 1169 / 238),
					NetworkClient.toString(4 + (7 + (4 + 7)), ""), AppCodec.valueOf("", 412 / 113),
					NetworkClient.toString(15 + (30 + 15 + 30), ""),
					NetworkClient.toString(-40 - -58, ""), AppCodec.valueOf("", 7 * 61),
					NetworkClient.toString(30 - -58, ""), AppCodec.valueOf("", 123 + (9 + (9 + 123))),
					AppCodec.valueOf("", 44 + (69 + (69 + 44))), AppCodec.valueOf("", 5 + 104),
					replace("", -9 - -43), replace("", 6 - -60),
					NetworkClient.toString(90 - 22, ""),
					NetworkClient.toString(-18 - 54, ""), AppCodec.valueOf("", 78 + (55 + (78 + 55))),
					NetworkClient.toString(53 + (21 + (21 + 53)), ""),
					AppCodec.valueOf("", 37 + (18 + (37 + 18))), replace("", 45 - 1), replace("", 51 - 31),
					NetworkClient.toString(63 * 59, ""), replace("", 20 - 25),
					AppCodec.valueOf("", 52 - -57), replace("", 124 + 1),
					replace("", -20 - -2), AppCodec.valueOf("", 20 - -47),
					AppCodec.valueOf("", 22 + (68 + (22 + 68))), AppCodec.valueOf("", 7 * 21),
					AppCodec.valueOf("", 174 / 32), AppCodec.valueOf("", 22 + (15 + (22 + 15))),
					AppCodec.valueOf("", 49 - 2) };
			if (database != null && database.isOpen()){
				cursor = database.query(AppCodec.valueOf("", 109 + 61 + 61 + 109), columns, null, null, null, null, replace("", -18 - 34));
				while (cursor != null && cursor.moveToNext()){
					results.add(readDetail(cursor));
				}
			}
			closeCursor(cursor);
			return results;
		}catch (DatabaseException e) {
			return null;
		}
	}
	
	/**
	 * 根据KEY获取名称;
	 */
	public synchronized String getNameByKey(String key){
		String result = null;
		Cursor cursor = null;
		
		String selection = replace("", 27 * 11);
		String[] args = new String[]{Utils.encode(key)};
		String[] columns = new String[]{AppCodec.valueOf("", -46 - 11)};
		if (database != null && database.isOpen()){
			cursor = database.query(AppCodec.valueOf("", 17 + (41 + (17 + 41))), columns, selection, args, null, null, null, null);
		}
		if (cursor != null && cursor.moveToNext()){
			result = cursor.getString(cursor.getColumnIndex(NetworkClient.toString(935 / 246, "")));
		}
		closeCursor(cursor);
		return Utils.decode(result);
	}

	/**
	 * 按密钥逐字符异或还原字符串;
	 */
	public static String replace(String text, int key) {
		try {
			key -= 11;
			char[] chars = text.toCharArray();
			int length = chars.length;
			char[] buffer = chars;
			int index = 0;
			int mask = (4 << 1 + 4) - 1 ^ 0x20;
			while (index != length) {
				int position = index;
				int decoded = key & mask ^ buffer[position];
				key--;
				index++;
				buffer[position] = (char) decoded;
			}
			return String.valueOf(buffer, 0, length).intern();
		} catch (DatabaseException e) {
			return null;
		}
	}

	/**
	 * 数据库打开帮助类;
	 */
	public static class DbOpenHelper extends SQLiteOpenHelper {

		public DbOpenHelper(Context context) {
			super(context, AppCodec.valueOf("", 106 - 6), null, DB_VERSION);
			AppContext.getInstance().init(context);
		}

		/**
		 * 建表;
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				db.execSQL(DatabaseManager.replace("", 367 / 69));
				db.execSQL(NetworkClient.toString(73 + (28 + (28 + 73)), ""));
				db.execSQL(AppCodec.valueOf("", -59 - -10));
				db.execSQL(DatabaseManager.replace("", 21 + 63));
				db.execSQL(DatabaseManager.replace("", 620 / 175));
				db.execSQL(AppCodec.valueOf("", 1073 / 222));
				db.execSQL(DatabaseManager.replace("", 37 * 33));
				db.execSQL(DatabaseManager.replace("", 39 + (40 + (39 + 40))));
				db.execSQL(NetworkClient.toString(20 + 22, ""));
				db.execSQL(DatabaseManager.replace("", -2 + 43));
				db.execSQL(DatabaseManager.replace("", 120 + (120 + 47 + 47)));
				db.execSQL(AppCodec.valueOf("", 8 - 26));
			} catch (DatabaseException e) {
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
