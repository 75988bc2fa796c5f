/*
 * Builds a SQL select by reflection: a class marked with Table supplies the table name, and each
 * field marked with Column adds an equality filter. Each filter value comes from the getter named
 * after the column. main runs this on one Person and prints the result.
 */
package com.telladex.lib_datas.sqlite.mytestdmo.test;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class query {
	private static String query(Object obj) throws NoSuchMethodException,
			SecurityException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		StringBuilder sBuilder = new StringBuilder();
		Class clas = obj.getClass();
		boolean hasAnnotation = clas.isAnnotationPresent(Table.class);
		if (!hasAnnotation) {
			// Classes without Table give null instead of a query.
			return null;
		}
		Table table = (Table) clas.getAnnotation(Table.class);
		String tableName = table.value();
		// "where 1=1" lets every filter be added with the same " and " prefix.
		sBuilder.append("select * from ").append(tableName).append(" where 1=1 ");
		Field[] fields = clas.getDeclaredFields();
		for (Field filed : fields) {
			if (filed.isAnnotationPresent(Column.class)) {
				Column column = (Column) filed.getAnnotation(Column.class);
				String columnName = column.value();
				// Column "name" maps to the public method getName; a missing getter throws
				// NoSuchMethodException.
				String methodName = "get"
						+ columnName.substring(0, 1).toUpperCase()
						+ columnName.substring(1);
				Method method = clas
						.getMethod(methodName);
				Object result = method.invoke(obj);
				// Null values and Integer zero are skipped, so these never become filters.
				if (result == null) {
					continue;
				}
				if (result instanceof Integer) {
					int res = (int) result;
					if (res == 0) {
						continue;
					}
				}
				if (result instanceof String) {
					// Single quotes are doubled, so O'Brien becomes 'O''Brien'; a column "name"
					// with that value appends " and name='O''Brien'".
					result = "'" + ((String) result).replace("'", "''") + "'";
				}
				sBuilder.append(" and ").append(columnName).append("=")
						.append(result);
			}
		}
		return sBuilder.toString();
	}

	public static void main(String[] args) {
		Person person = new Person();
		person.setName("zhaoliu");
		person.setAge(25);
		String sql = null;
		try {
			sql = query(person);
		} catch (NoSuchMethodException | SecurityException
				| IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
			e.printStackTrace();
		}
		System.out.println(sql);
	}
}
